/*
 * Routes one-shot view-model events to dialogs, navigation and external intents, and runs two
 * longer device flows: reading an electronic ID card over NFC, and joining a video meeting through
 * the Zoom SDK. onInitialized first binds the activity-scoped MainActivityViewModel to both this
 * fragment and its view model, then hands control to the subclass. onSingleEvent switches on the
 * event type and builds dialogs whose callbacks report back through getViewModelSeed(), so the
 * view model's central flows can continue or finish. The NFC path runs showModalLeerDnie,
 * enableReaderMode and then onTagDiscovered, and these share the fields can,
 * varianteCertificadoNfc and dialogModalLeerDnie. The meeting path runs initializeSdk and then
 * abrirReunionZoom, and uses the companion flag callbackSuccessLlamado.
 */
package es.selbezo.dgc.mobile.base

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.babel.cdm.components.common.LoggerUtils
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.NifUtils
import es.selbezo.dgc.domain.model.CertificadoNfcModel
import es.selbezo.dgc.domain.model.CertificadoSoftwareModel
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.domain.model.MapaCertificadosModel
import es.selbezo.dgc.domain.model.ObtenerClaveMovilModel
import es.selbezo.dgc.domain.model.ObtenerClavePinSmsModel
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesClavePinOrClaveMovilModel
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel
import es.selbezo.dgc.domain.model.ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel
import es.selbezo.dgc.domain.model.ShowWebViewDialogModel
import es.selbezo.dgc.mobile.EVENT_ASK_BIRTHDAY_DNI
import es.selbezo.dgc.mobile.EVENT_ASK_BIRTHDAY_NIE
import es.selbezo.dgc.mobile.EVENT_EXPIRED_REFERENCE
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_ACCESO_SERVICIO_CON_CLAVE_MOVIL
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_ACCESO_SERVICIO_CON_CLAVE_PIN_SMS
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_ACCESO_SERVICIO_CON_CLAVE_PIN_SMS_REENVIAR
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_CLOSE_MODAL_DESAFIO_WWW12
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_MODAL_DESAFIO_WWW12
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_NOT_REGISTERED_NOT_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_NOT_REGISTERED_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_NO_REGISTRADO_EN_CLAVE
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_REGISTERED_ACTIVE_PIN_NOT_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_REGISTERED_ACTIVE_PIN_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_REGISTERED_NOT_ACTIVE_NOT_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_REGISTERED_NOT_ACTIVE_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_WWW6_CLAVE_PIN_SMS
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_WWW6_CLAVE_PIN_SMS_REENVIAR
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW12_NOT_ACTIVE_USER
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW1_CERTIFICADO_SOFTWARE_SHOW_CERTIFICADO_NO_COINCIDE_DIALOG
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW1_CERTIFICADO_SOFTWARE_SHOW_DIALOG_SELECCION
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW1_CERTIFICADO_SOFTWARE_SOLICITAR_DESBLOQUEO
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW1_DNIE_ERROR_USUARIO_ACTIVO_NIF_LEIDO
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW1_DNIE_SHOW_DIALOG_NFC
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW1_DNIE_VERSION_MENOR_ANDROID_10
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW6_ACCESO_SERVICIO_CON_CLAVE_MOVIL
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW6_ACCESO_SERVICIO_CON_CLAVE_PIN_SMS
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW6_ACCESO_SERVICIO_CON_CLAVE_PIN_SMS_REENVIAR
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW6_NOT_REGISTERED_ACTIVE_NOT_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW6_NOT_REGISTERED_ACTIVE_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW6_REGISTERED_ACTIVE_PIN_NOT_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW6_REGISTERED_ACTIVE_PIN_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW6_REGISTERED_NOT_ACTIVE_NOT_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW6_REGISTERED_NOT_ACTIVE_TITULAR
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_GO_BACK
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_INCORRECT_REFERENCE
import es.selbezo.dgc.mobile.EVENT_JWT_OBTAINED
import es.selbezo.dgc.mobile.EVENT_NOT_LOGGED
import es.selbezo.dgc.mobile.EVENT_OPEN_GOOGLE_PLAY_STORE
import es.selbezo.dgc.mobile.EVENT_OPEN_HUAWEI_APP_GALERY
import es.selbezo.dgc.mobile.EVENT_OPEN_TWITTER
import es.selbezo.dgc.mobile.EVENT_OPEN_URL_IN_EXTERNAL_BROWSER
import es.selbezo.dgc.mobile.EVENT_OPEN_YOUTUBE
import es.selbezo.dgc.mobile.EVENT_REFRESH_TOOLBAR
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AND_RESTART
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SERVICE_UNAVAILABLE
import es.selbezo.dgc.mobile.EVENT_SHOW_AVISO_CON_ICONO
import es.selbezo.dgc.mobile.EVENT_SHOW_COOKIES_CADUCADAS_DIALOG
import es.selbezo.dgc.mobile.EVENT_SHOW_DIALOG_INICIAR_SESION
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.EVENT_SHOW_SNACKBAR
import es.selbezo.dgc.mobile.EVENT_SHOW_WEB_VIEW_DIALOG
import es.selbezo.dgc.mobile.EVENT_SMS_ASKED
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.manager.adapter.SeleccionCertificadoAdapter
import es.selbezo.dgc.mobile.model.FlowState
import es.selbezo.dgc.mobile.model.ZoomMeetingData
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.dialog.accesoconnfc.AccesoConNfcDialogData
import es.selbezo.dgc.mobile.ui.dialog.accesoconnfc.AccesoConNfcDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.accesoconnfc.IAccesoConNfcDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.activadoenclavepin.ActivadoEnClavePinDialogData
import es.selbezo.dgc.mobile.ui.dialog.activadoenclavepin.ActivadoEnClavePinDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.activadoenclavepin.IActivadoEnClavePinDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.desafioww6clavemovil.DesafioWww6ClaveMovilDialogData
import es.selbezo.dgc.mobile.ui.dialog.desafioww6clavemovil.DesafioWww6ClaveMovilDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.desafioww6clavemovil.IDesafioWww6ClaveMovilDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.desafioww6clavemovil.TipoFlujoCentralizadoClaveMovil
import es.selbezo.dgc.mobile.ui.dialog.desafioww6clavepinsms.DesafioWww6ClavePinSmsDialogData
import es.selbezo.dgc.mobile.ui.dialog.desafioww6clavepinsms.DesafioWww6ClavePinSmsDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.desafioww6clavepinsms.IDesafioWww6ClavePinSmsDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.desafioww6clavepinsms.TipoFlujoCentralizado
import es.selbezo.dgc.mobile.ui.dialog.desafiowww12conyugehijo.DesafioWww12ConyugeHijoDialogData
import es.selbezo.dgc.mobile.ui.dialog.desafiowww12conyugehijo.DesafioWww12ConyugeHijoDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.desafiowww12conyugehijo.IDesafioWww12ConyugeHijoDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.leerdnie.ILeerDnieDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.leerdnie.LeerDnieDialogData
import es.selbezo.dgc.mobile.ui.dialog.leerdnie.LeerDnieDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.nfcPasswordDialog.NfcPasswordDialog
import es.selbezo.dgc.mobile.ui.dialog.noactivadoenclave.INoActivadoEnClaveDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.noactivadoenclave.NoActivadoEnClaveDialogData
import es.selbezo.dgc.mobile.ui.dialog.noactivadoenclave.NoActivadoEnClaveDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.nointernetconnection.INoInternetConnectionDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.nointernetconnection.NoInternetConnectionDialogData
import es.selbezo.dgc.mobile.ui.dialog.nointernetconnection.NoInternetConnectionDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.noregistradoenclave.NoRegistradoEnClaveDialogData
import es.selbezo.dgc.mobile.ui.dialog.noregistradoenclave.NoRegistradoEnClaveDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.ISeleccionCertificadoDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.SeleccionCertificadoDialogData
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.SeleccionCertificadoDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.webview.WebViewDialogData
import es.selbezo.dgc.mobile.ui.dialog.webview.WebViewDialogFragment
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.DeviceUtils
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.OCSP
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.android.viewmodel.EmaFactory
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaBaseState
import es.babel.easymvvm.core.state.EmaExtraData
import es.gob.fnmt.dniedroid.gui.PasswordUI
import es.gob.fnmt.dniedroid.net.ssl.DNIeSSLSocketFactory
import es.gob.fnmt.dniedroid.net.tool.ToolBox
import es.gob.fnmt.dniedroid.policy.KeyManagerPolicy
import es.gob.jmulticard.jse.provider.DnieLoadParameter
import es.gob.jmulticard.jse.provider.DnieProvider
import es.gob.jmulticard.jse.provider.exception.IOCardException
import es.gob.jmulticard.jse.provider.exception.InvalidCanException

import java.io.IOException
import java.security.KeyStore
import java.security.Security
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException
import java.security.cert.X509Certificate

import javax.net.ssl.SSLSocketFactory

import org.bouncycastle.cert.ocsp.CertificateStatus
import org.bouncycastle.cert.ocsp.RevokedStatus
import org.bouncycastle.cert.ocsp.UnknownStatus
import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider
import org.kodein.di.generic.instance

import us.zoom.sdk.JoinMeetingOptions
import us.zoom.sdk.JoinMeetingParams
import us.zoom.sdk.MeetingParameter
import us.zoom.sdk.MeetingServiceListener
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomError
import us.zoom.sdk.ZoomSDK
import us.zoom.sdk.ZoomSDKInitParams
import us.zoom.sdk.ZoomSDKInitializeListener

/**
 * The type bounds require every subclass view model to extend BaseToolbarsViewModel, which
 * onInitialized also checks at runtime. The fragment implements NfcAdapter.ReaderCallback so that
 * enableReaderMode can register the fragment itself as the receiver of discovered tags.
 */
abstract class BaseToolbarsFragment<S : EmaBaseState, VM : BaseToolbarsViewModel<S, NS>, NS : EmaNavigationState> :
    BaseFragment<S, VM, NS>(), NfcAdapter.ReaderCallback {

    /**
     * This injected instance is only the seed handed to EmaFactory. ViewModelProviders returns the
     * instance already stored in the activity's scope when there is one, so the seed is used only
     * when the first fragment creates the shared view model.
     */
    private val mainActivityViewModelSeed: MainActivityViewModel by instance()
    /**
     * Assigned in onInitialized. onDestroyView reads it without a check, so onInitialized must
     * have run before the view is destroyed.
     */
    lateinit var mainActivityVm: MainActivityViewModel

    /**
     * A new dialog replaces this one on every showModalLeerDnie call. onTagDiscovered and the
     * card-error handlers check isInitialized before touching it, because a tag can arrive when
     * the modal was never created.
     */
    private lateinit var dialogModalLeerDnie: LeerDnieDialogFragment
    /**
     * Defaults to "es". It is refreshed from MainActivity at the start of every onSingleEvent and
     * passed to every IdiomaUtils text lookup and dialog.
     */
    private var idioma = "es"
    /**
     * Taken from the EVENT_FLOW_WWW1_DNIE_SHOW_DIALOG_NFC payload. It is passed back with every
     * finalizarFlujoCentralizadoAccesoDnieWww1 call and to NfcPasswordDialog, and it selects the
     * branch taken after a successful card read.
     */
    private var varianteCertificadoNfc = 0
    /**
     * One provider object per fragment. onTagDiscovered inserts it at the top of the security
     * provider list every time a tag is read.
     */
    private val dnieProv: DnieProvider = DnieProvider()
    /**
     * The card access number used to open the ID card. It must be assigned, from the stored
     * certificate or from user input, before enableReaderMode(false) is called, because
     * onTagDiscovered reads it.
     */
    private lateinit var can: String
    private var idiomaUtils = IdiomaUtils()
    /**
     * Built only for the variants that authenticate app services over TLS. It is then copied into
     * the certificate model.
     */
    private lateinit var dnieSSLSocketFactory: SSLSocketFactory
    /**
     * Replaced on every showNoInternetDialog call. The callback dismisses whichever instance was
     * assigned last.
     */
    private lateinit var noInternetDialog: NoInternetConnectionDialogFragment
    /**
     * Kept in a field so the resend events can reach the dialog currently shown. Both PIN SMS
     * event groups assign it, so a resend always targets the most recently created dialog.
     */
    private lateinit var desafioWww6ClavePinSmsDialogFragment: DesafioWww6ClavePinSmsDialogFragment
    /**
     * Kept so the birthday-error events can refresh its date label and the close event can dismiss
     * it from outside its own callback.
     */
    private lateinit var desafioWww12ConyugeHijoDialogFragment: DesafioWww12ConyugeHijoDialogFragment
    /**
     * Created once, on the first abrirReunionZoom call, and then reused. Each later call removes
     * it from the meeting service before adding it again.
     */
    private lateinit var listenerMeetingService: MeetingServiceListener
    /**
     * A field rather than a local because its own callback object dismisses it and updates its
     * sections.
     */
    private lateinit var accesoConNfcDialog: AccesoConNfcDialogFragment

    companion object {
        /**
         * Lives in the companion, so it is shared by every fragment instance. abrirReunionZoom
         * resets it before each join, and the meeting listener sets it so the first CONNECTING
         * status is handled only once.
         */
        var callbackSuccessLlamado = false
    }

    /**
     * Logs the screen view when an activity is attached, wires the shared activity view model, and
     * only then calls the subclass hook.
     */
    override fun onInitialized(viewModel: VM) {
        activity?.let {
            LogManager().traceScreenView(it, this::class.java.simpleName)
        }
        val factory = EmaFactory(mainActivityViewModelSeed)
        // The safe cast throws a RuntimeException with an explicit message instead of a
        // ClassCastException. With the generic bound already in place it only fails through
        // unchecked generic use.
        val toolbarsViewModel = viewModel as? BaseToolbarsViewModel<S, NS>
            ?: throw RuntimeException("The view model must be inherited from BaseToolbarsViewModel")
        // Scoping to requireActivity() makes every fragment of the activity receive the same
        // MainActivityViewModel instance. This call throws if the fragment is not attached.
        val mainViewModel = ViewModelProviders.of(requireActivity(), factory)[MainActivityViewModel::class.java]
        mainActivityVm = mainViewModel
        // Both references must be set before onInitializedWithToolbarsManagement, because
        // subclasses receive mainViewModel there and may rely on the view model already holding
        // it.
        toolbarsViewModel.mainActivityVm = mainViewModel
        onInitializedWithToolbarsManagement(viewModel, mainViewModel)
    }

    override fun onDestroyView() {
        // Removes the observers registered on the shared activity state with this fragment as
        // owner, before the base class tears the view down. The activity view model outlives the
        // fragment's view.
        mainActivityVm.observableState.removeObservers(this)
        super.onDestroyView()
    }

    /**
     * Handles each one-shot event by its integer type. Most branches build a dialog through
     * DialogManager with texts from IdiomaUtils; flow branches cast data.extraData to the model
     * the event carries, so a payload of the wrong type throws ClassCastException.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        // Only the language refresh is guarded. On failure the error is logged and a generic error
        // dialog showing the event type is displayed, and the event is still handled below using
        // the previous idioma.
        try {
            if (activity is MainActivity) {
                idioma = (activity as MainActivity).getIdioma()
            }
        } catch (e: Exception) {
            LogManager().log(
                BaseToolbarsFragment::class.java.name,
                e.message.toString(),
                true,
                LoggerUtils.LogLevel.ERROR
            )
            DialogManager().getGenericErrorDialog(requireContext(), data.type.toString(), idioma).show()
        }
        // Any type not listed below falls through to else, which shows a generic error dialog
        // labelled with the numeric type.
        when (data.type) {
            // Shows the server's message, refreshes the date label of the spouse/child challenge
            // dialog if it was ever created, and marks the DNI flag. onContinueClicked later sends
            // that flag as "X".
            EVENT_ASK_BIRTHDAY_DNI -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ -> dialog.dismiss() },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
                if (::desafioWww12ConyugeHijoDialogFragment.isInitialized) {
                    desafioWww12ConyugeHijoDialogFragment.updateDateLabel()
                }
                errorDniAzul = true
                errorNieAzul = false
            }

            // Mirror of the DNI branch. The two flags are always set as a pair, so at most one of
            // them is true after either event.
            EVENT_ASK_BIRTHDAY_NIE -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ -> dialog.dismiss() },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
                if (::desafioWww12ConyugeHijoDialogFragment.isInitialized) {
                    desafioWww12ConyugeHijoDialogFragment.updateDateLabel()
                }
                errorNieAzul = true
                errorDniAzul = false
            }

            // A dialog that cannot be cancelled, so the only way out is accept, which restarts the
            // app. The context is captured before the lambda and cast to MainActivity. If the
            // fragment is detached, context is null and nothing is shown.
            EVENT_SERVER_MESSAGE_AND_RESTART -> {
                val mainContext = context
                context?.let {
                    DialogManager().getBasicDialogNotCancelable(
                        idiomaUtils.getPalabraError(idioma),
                        data.extraData.toString(),
                        idiomaUtils.getAceptar(idioma),
                        { dialog, _ ->
                            dialog.dismiss()
                            (mainContext as MainActivity).finishAndReiniciarApp()
                        },
                        null,
                        null,
                        null,
                        null,
                        it
                    ).show()
                }
            }

            // Unlike the previous branch this dialog can be cancelled, and the restart runs only
            // from the accept button. Dismissing it any other way leaves the app running.
            EVENT_REINICIAR_APP -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).reiniciarApp()
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }

            // A fixed warning that the selected software certificate does not match the active
            // user. The text comes from IdiomaUtils, not from the event payload.
            EVENT_FLOW_WWW1_CERTIFICADO_SOFTWARE_SHOW_CERTIFICADO_NO_COINCIDE_DIALOG -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getCertificadoNoCoicideUsuarioActivo(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ -> dialog.dismiss() },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }

            EVENT_SHOW_WEB_VIEW_DIALOG -> {
                // The payload must be a ShowWebViewDialogModel. Its language, address and cookies
                // are copied into the dialog data.
                val showWebViewDialogModel = data.extraData as ShowWebViewDialogModel
                val supportFragmentManager = (activity as MainActivity).supportFragmentManager
                val webViewDialog = WebViewDialogFragment()
                webViewDialog.setData(
                    WebViewDialogData(
                        showWebViewDialogModel.idioma,
                        showWebViewDialogModel.url,
                        cookiesAppMovil = showWebViewDialogModel.cookiesAppMovil
                    )
                )
                webViewDialog.show(supportFragmentManager, "WebViewDialogFragment")
            }

            EVENT_OPEN_URL_IN_EXTERNAL_BROWSER -> {
                // The payload is converted with toString(), so any payload type is accepted as the
                // address.
                UrlUtils.openExternalBrowser(requireContext(), data.extraData.toString(), idioma)
            }

            EVENT_NOT_LOGGED -> {
                // Accepting sends the user to the user wallet page through MainActivity. The
                // dialog has no other action defined here.
                DialogManager().getLoggedErrorDialog(
                    requireContext(),
                    { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).goToUserWalletPage()
                    },
                    idioma
                ).show()
            }

            // Progress events are ignored when the host is not MainActivity, so they are safe to
            // send from any screen.
            EVENT_SHOW_PROGRESS -> {
                if (activity is MainActivity) {
                    (activity as MainActivity).showSpinner()
                }
            }

            EVENT_HIDE_PROGRESS -> {
                if (activity is MainActivity) {
                    (activity as MainActivity).hideSpinner()
                }
            }

            // The login button navigates to the user wallet before dismissing the dialog; cancel
            // only dismisses it.
            EVENT_SHOW_DIALOG_INICIAR_SESION -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getParaAccederDebesIniciarSesion(idioma),
                    idiomaUtils.getIniciarSesion(idioma),
                    { dialog, _ ->
                        navigate(
                            HomeNavigator.Navigation.GlobalToUserWallet(
                                UserWalletState(idioma = idioma)
                            )
                        )
                        dialog.dismiss()
                    },
                    null,
                    null,
                    idiomaUtils.getCancelar(idioma),
                    { dialog, _ -> dialog.dismiss() },
                    requireContext()
                ).show()
            }

            // Same two-button layout as the login prompt, but the message comes from the payload
            // and the confirm label names the user wallet.
            EVENT_EXPIRED_REFERENCE -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getCarteraDeUsuarios(idioma),
                    { dialog, _ ->
                        navigate(
                            HomeNavigator.Navigation.GlobalToUserWallet(
                                UserWalletState(idioma = idioma)
                            )
                        )
                        dialog.dismiss()
                    },
                    null,
                    null,
                    idiomaUtils.getCancelar(idioma),
                    { dialog, _ -> dialog.dismiss() },
                    requireContext()
                ).show()
            }

            EVENT_REFRESH_TOOLBAR -> {
                (activity as MainActivity).refreshToolbar()
            }

            // Uses context?.let instead of requireContext(), so an event arriving while detached
            // shows nothing instead of throwing.
            EVENT_SERVER_MESSAGE_ERROR -> {
                context?.let {
                    DialogManager().getBasicDialog(
                        idiomaUtils.getPalabraError(idioma),
                        data.extraData.toString(),
                        idiomaUtils.getAceptar(idioma),
                        { dialog, _ -> dialog.dismiss() },
                        null,
                        null,
                        null,
                        null,
                        it
                    ).show()
                }
            }

            EVENT_INCORRECT_REFERENCE -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ -> dialog.dismiss() },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }

            EVENT_GENERIC_ERROR -> {
                // Only a String payload becomes the message. For example, an Int payload or null
                // gives null, and DialogManager then shows its generic error text.
                val mensaje = if (data.extraData != null && data.extraData is String) {
                    data.extraData as String
                } else {
                    null
                }
                DialogManager().getGenericErrorDialog(requireContext(), mensaje, idioma).show()
            }

            EVENT_SMS_ASKED -> {
                // The payload is appended directly after the localized PIN SMS text, with no
                // separator added here.
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getMensajePinSms(idioma) + data.extraData,
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ -> dialog.dismiss() },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }

            EVENT_GO_BACK -> {
                // Delegates to the activity's back handling, which is the same as the user
                // pressing back.
                requireActivity().onBackPressed()
            }

            EVENT_SHOW_SNACKBAR -> {
                if (activity is MainActivity) {
                    (activity as MainActivity).showSnackBar(data.extraData.toString())
                }
            }

            EVENT_SERVICE_UNAVAILABLE -> {
                (activity as MainActivity).hideSpinner()
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getMensajeServicioNoDisponible(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ -> dialog.dismiss() },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }

            EVENT_SERVER_MESSAGE_AVISO -> {
                // Same guard as the server error branch, but with the warning title instead of the
                // error title.
                context?.let {
                    DialogManager().getBasicDialog(
                        idiomaUtils.getAviso(idioma),
                        data.extraData.toString(),
                        idiomaUtils.getAceptar(idioma),
                        { dialog, _ -> dialog.dismiss() },
                        null,
                        null,
                        null,
                        null,
                        it
                    ).show()
                }
            }

            EVENT_OPEN_TWITTER -> {
                try {
                    // Targets the social app's package directly. If that app is not installed,
                    // startActivity throws ActivityNotFoundException and the same address is
                    // opened in the external browser.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setPackage("com.twitter.android")
                    intent.data = Uri.parse("https://twitter.com/informaticaaeat")
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    UrlUtils.openExternalBrowser(
                        requireContext(),
                        "https://twitter.com/informaticaaeat",
                        idioma
                    )
                }
            }

            EVENT_OPEN_YOUTUBE -> {
                try {
                    // Same pattern as the previous branch: app package first, and the external
                    // browser with the same address if no activity can handle the intent.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setPackage("com.google.android.youtube")
                    intent.data = Uri.parse("http://www.youtube.com/user/agenciatributaria")
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    UrlUtils.openExternalBrowser(
                        requireContext(),
                        "http://www.youtube.com/user/agenciatributaria",
                        idioma
                    )
                }
            }

            EVENT_OPEN_GOOGLE_PLAY_STORE -> {
                // Both store branches pass this app's own package name, so the store opens on this
                // app's page.
                UrlUtils.openGooglePlayStore(requireContext(), requireActivity().packageName)
            }

            EVENT_OPEN_HUAWEI_APP_GALERY -> {
                UrlUtils.openAppGallery(requireContext(), requireActivity().packageName)
            }

            EVENT_SHOW_COOKIES_CADUCADAS_DIALOG -> {
                // Expired cookies send the user back to the first screen once the dialog is
                // accepted.
                DialogManager().getCookiesCaducadasDialog(
                    requireContext(),
                    { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).goToFirstScreen()
                    },
                    idioma
                ).show()
            }

            EVENT_FLOW_WWW12_NOT_ACTIVE_USER -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getParaAccederIniciarSesionConUsuarioApp(idioma),
                    idiomaUtils.getIniciarSesion(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        navigate(
                            HomeNavigator.Navigation.GlobalToUserWallet(
                                UserWalletState(idioma = idioma)
                            )
                        )
                    },
                    null,
                    null,
                    idiomaUtils.getCancelar(idioma),
                    { dialog, _ -> dialog.dismiss() },
                    requireContext()
                ).show()
            }

            EVENT_FLOW_WWW6_NOT_REGISTERED_ACTIVE_TITULAR, EVENT_FLOW_ID_ADICIONALES_NOT_REGISTERED_TITULAR -> {
                // The titular variants pass an empty message and true as the last flag. The
                // not-titular variants below pass the server message and false.
                val supportFragmentManager = requireActivity().supportFragmentManager
                val noRegistradoDialog = NoRegistradoEnClaveDialogFragment()
                noRegistradoDialog.setData(NoRegistradoEnClaveDialogData(idioma, "", true, true, true))
                noRegistradoDialog.show(supportFragmentManager, "NoRegistradoEnClaveDialogFragment")
            }

            EVENT_FLOW_WWW6_NOT_REGISTERED_ACTIVE_NOT_TITULAR, EVENT_FLOW_ID_ADICIONALES_NOT_REGISTERED_NOT_TITULAR -> {
                // The payload must be a String here, unlike the titular branch, which ignores it.
                val mensaje = data.extraData as String
                val supportFragmentManager = requireActivity().supportFragmentManager
                val noRegistradoDialog = NoRegistradoEnClaveDialogFragment()
                noRegistradoDialog.setData(NoRegistradoEnClaveDialogData(idioma, mensaje, true, true, false))
                noRegistradoDialog.show(supportFragmentManager, "NoRegistradoEnClaveDialogFragment")
            }

            EVENT_FLOW_WWW6_REGISTERED_NOT_ACTIVE_TITULAR, EVENT_FLOW_ID_ADICIONALES_REGISTERED_NOT_ACTIVE_TITULAR -> {
                // The cookie model and the original event are handed to the callback object, so it
                // can tell which of the two paired event types opened the dialog.
                val accesoSmsModel = data.extraData as ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel
                val supportFragmentManager = requireActivity().supportFragmentManager
                val noActivadoDialog = NoActivadoEnClaveDialogFragment()
                noActivadoDialog.setData(NoActivadoEnClaveDialogData(idioma, "", true, true, true))
                noActivadoDialog.setCallback(NoActivadoEnClaveCallback(noActivadoDialog, data, this, accesoSmsModel))
                noActivadoDialog.show(supportFragmentManager, "NoActivadoEnClaveDialogFragment")
            }

            EVENT_FLOW_WWW6_REGISTERED_NOT_ACTIVE_NOT_TITULAR, EVENT_FLOW_ID_ADICIONALES_REGISTERED_NOT_ACTIVE_NOT_TITULAR -> {
                val accesoSmsModel = data.extraData as ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel
                val supportFragmentManager = requireActivity().supportFragmentManager
                val noActivadoDialog = NoActivadoEnClaveDialogFragment()
                // The not-titular variant shows the NIF from the model and uses a separate
                // callback class.
                noActivadoDialog.setData(
                    NoActivadoEnClaveDialogData(idioma, accesoSmsModel.nif, true, true, false)
                )
                noActivadoDialog.setCallback(NoActivadoEnClaveCallback2(noActivadoDialog, data, this, accesoSmsModel))
                noActivadoDialog.show(supportFragmentManager, "NoActivadoEnClaveDialogFragment")
            }

            EVENT_FLOW_WWW6_REGISTERED_ACTIVE_PIN_TITULAR, EVENT_FLOW_ID_ADICIONALES_REGISTERED_ACTIVE_PIN_TITULAR -> {
                val accesoSmsModel = data.extraData as ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel
                val supportFragmentManager = requireActivity().supportFragmentManager
                val activadoDialog = ActivadoEnClavePinDialogFragment()
                // The titular variant passes an empty text and true for all three flags.
                activadoDialog.setData(ActivadoEnClavePinDialogData(idioma, "", true, true, true))
                activadoDialog.setCallback(ActivadoEnClavePinCallback(activadoDialog, data, this, accesoSmsModel))
                activadoDialog.show(supportFragmentManager, "ActivadoEnClavePinDialogFragment")
            }

            EVENT_FLOW_WWW6_REGISTERED_ACTIVE_PIN_NOT_TITULAR, EVENT_FLOW_ID_ADICIONALES_REGISTERED_ACTIVE_PIN_NOT_TITULAR -> {
                val accesoSmsModel = data.extraData as ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel
                val supportFragmentManager = requireActivity().supportFragmentManager
                val activadoDialog = ActivadoEnClavePinDialogFragment()
                // The not-titular variant shows the NIF and passes false, true, false.
                activadoDialog.setData(
                    ActivadoEnClavePinDialogData(idioma, accesoSmsModel.nif, false, true, false)
                )
                activadoDialog.setCallback(ActivadoEnClavePinCallback2(activadoDialog, data, this, accesoSmsModel))
                activadoDialog.show(supportFragmentManager, "ActivadoEnClavePinDialogFragment")
            }

            EVENT_FLOW_WWW6_ACCESO_SERVICIO_CON_CLAVE_MOVIL, EVENT_FLOW_ID_ADICIONALES_ACCESO_SERVICIO_CON_CLAVE_MOVIL -> {
                val obtenerClaveMovilModel = data.extraData as ObtenerClaveMovilModel
                val supportFragmentManager = requireActivity().supportFragmentManager
                // One dialog serves both flows. The view model seed is cast to the generic
                // BaseViewModel type that the dialog constructor expects.
                val desafioClaveMovilDialog = DesafioWww6ClaveMovilDialogFragment(
                    getViewModelSeed() as BaseViewModel<EmaBaseState, HomeNavigator.Navigation>
                )
                desafioClaveMovilDialog.setData(
                    DesafioWww6ClaveMovilDialogData(
                        idioma,
                        obtenerClaveMovilModel.nif,
                        if (data.type == EVENT_FLOW_WWW6_ACCESO_SERVICIO_CON_CLAVE_MOVIL) obtenerClaveMovilModel.cookiesWww12
                        else obtenerClaveMovilModel.idsAdicionalesDesafio,
                        obtenerClaveMovilModel.tokenClaveMovil,
                        obtenerClaveMovilModel.codigoVerificacion,
                        if (data.type == EVENT_FLOW_WWW6_ACCESO_SERVICIO_CON_CLAVE_MOVIL) TipoFlujoCentralizadoClaveMovil.FLOW_WWW6
                        else TipoFlujoCentralizadoClaveMovil.FLOW_ID_ADICIONALES_DESAFIO_CLAVE_MOVIL
                    )
                )
                desafioClaveMovilDialog.setCallback(DesafioClaveMovilCallback(desafioClaveMovilDialog, data, this, obtenerClaveMovilModel))
                desafioClaveMovilDialog.show(supportFragmentManager, "DesafioWww6ClaveMovilDialogFragment")
            }

            EVENT_FLOW_WWW6_ACCESO_SERVICIO_CON_CLAVE_PIN_SMS, EVENT_FLOW_ID_ADICIONALES_ACCESO_SERVICIO_CON_CLAVE_PIN_SMS -> {
                val obtenerClavePinSmsModel = data.extraData as ObtenerClavePinSmsModel
                val supportFragmentManager = requireActivity().supportFragmentManager
                // Stored in the field, not a local, so that a later resend event can reach this
                // instance.
                desafioWww6ClavePinSmsDialogFragment = DesafioWww6ClavePinSmsDialogFragment(
                    getViewModelSeed() as BaseViewModel<EmaBaseState, HomeNavigator.Navigation>
                )
                desafioWww6ClavePinSmsDialogFragment.setData(
                    DesafioWww6ClavePinSmsDialogData(
                        idioma,
                        obtenerClavePinSmsModel.nif,
                        obtenerClavePinSmsModel.codigo,
                        obtenerClavePinSmsModel.movil,
                        obtenerClavePinSmsModel.cookies,
                        if (data.type == EVENT_FLOW_WWW6_ACCESO_SERVICIO_CON_CLAVE_PIN_SMS) TipoFlujoCentralizado.FLOW_WWW6
                        else TipoFlujoCentralizado.FLOW_ID_ADICIONALES_DESAFIO_CLAVE_MOVIL,
                        obtenerClavePinSmsModel.cualTitular
                    )
                )
                desafioWww6ClavePinSmsDialogFragment.setCallback(object : IDesafioWww6ClavePinSmsDialogCallback {
                    // Dismisses first, then hands the validated cookies to the flow matching the
                    // event that opened the dialog. The additional-ids flow also needs the NIF and
                    // which holder it refers to.
                    override fun onPeticionValidada(newCookies: String) {
                        desafioWww6ClavePinSmsDialogFragment.dismiss()
                        if (data.type == EVENT_FLOW_WWW6_ACCESO_SERVICIO_CON_CLAVE_PIN_SMS) {
                            getViewModelSeed().flujoCentralizadoWww6PeticionValidada(newCookies)
                        } else {
                            getViewModelSeed().flujoCentralizadoIdsAdicionalesPeticionValidada(
                                obtenerClavePinSmsModel.nif,
                                obtenerClavePinSmsModel.cualTitular,
                                newCookies
                            )
                        }
                    }

                    override fun onCloseCliked() {
                        // Closing ends the matching flow with empty cookie values, so the flow
                        // finishes without a result instead of waiting.
                        if (data.type == EVENT_FLOW_WWW6_ACCESO_SERVICIO_CON_CLAVE_PIN_SMS) {
                            getViewModelSeed().finalizarFlujoCentralizadoObtenerCookieWww6("")
                        } else {
                            getViewModelSeed().finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                                ObtenerCookiesIdsAdicionalesModel("", "")
                            )
                        }
                    }
                })
                desafioWww6ClavePinSmsDialogFragment.show(
                    supportFragmentManager,
                    "DesafioWww6ClavePinSmsDialogFragment"
                )
            }

            EVENT_FLOW_WWW6_ACCESO_SERVICIO_CON_CLAVE_PIN_SMS_REENVIAR, EVENT_FLOW_ID_ADICIONALES_ACCESO_SERVICIO_CON_CLAVE_PIN_SMS_REENVIAR -> {
                // The payload is cast before the initialization check, so a wrong payload type
                // throws even when no PIN dialog exists. Without a dialog, the new code and
                // cookies are dropped.
                val obtenerClavePinSmsModel = data.extraData as ObtenerClavePinSmsModel
                if (::desafioWww6ClavePinSmsDialogFragment.isInitialized) {
                    desafioWww6ClavePinSmsDialogFragment.onReenviarPinSms(
                        obtenerClavePinSmsModel.codigo,
                        obtenerClavePinSmsModel.cookies
                    )
                }
            }

            EVENT_FLOW_WWW1_CERTIFICADO_SOFTWARE_SOLICITAR_DESBLOQUEO -> {
                (activity as MainActivity).comprobarFactorAutenticacionYsolicitarDesbloqueo(requireContext()) {
                    getViewModelSeed().flujoObtenerCertificadoSoftwareContinueAfterDesbloqueo()
                }
            }

            EVENT_FLOW_WWW1_CERTIFICADO_SOFTWARE_SHOW_DIALOG_SELECCION -> {
                val mapaCertificadosModel = data.extraData as MapaCertificadosModel
                object : TypeToken<HashMap<String, DatosCertificadoModel>>() {}.type
                // Each stored certificate is serialized as JSON
                val mapaCertificados = mutableMapOf<String, DatosCertificadoModel>()
                // The stored map holds JSON strings; each one is parsed into a
                // DatosCertificadoModel under the same key. The values are copied twice, once for
                // the dialog data and once for the adapter.
                for (elemento in mapaCertificadosModel.mapaCertificadosSerializados as HashMap<String, String>) {
                    mapaCertificados[elemento.key] =
                        Gson().fromJson(elemento.value, DatosCertificadoModel::class.java)
                }
                val supportFragmentManager = requireActivity().supportFragmentManager
                val seleccionCertificadoDialog = SeleccionCertificadoDialogFragment()
                seleccionCertificadoDialog.setData(
                    SeleccionCertificadoDialogData(
                        requireContext(),
                        idioma,
                        ArrayList(mapaCertificados.values),
                        SeleccionCertificadoAdapter(
                            requireContext(),
                            idioma,
                            ArrayList(mapaCertificados.values),
                            { datosCertificado ->
                                if (datosCertificado.caducado) {
                                    // An expired certificate cannot be used, so a dialog that
                                    // cannot be cancelled offers to delete it. {0} and {1} are
                                    // replaced by the issue and expiry dates, for example "{0}"
                                    // becoming the fechaEmision text.
                                    DialogManager().getBasicDialogNotCancelable(
                                        idiomaUtils.getAviso(idioma),
                                        idiomaUtils.getCertificadoExpired(idioma)
                                            .replace("{0}", datosCertificado.fechaEmision)
                                            .replace("{1}", datosCertificado.fechaExpiracion),
                                        idiomaUtils.getEliminar(idioma),
                                        { dialog, _ ->
                                            dialog.dismiss()
                                            // Deleting closes both the warning and the selection
                                            // dialog, then removes the certificate by its key and
                                            // refreshes the list.
                                            seleccionCertificadoDialog.dismiss()
                                            getViewModelSeed().flujoObtenerCertificadoSoftwareEliminarRefrescar(
                                                datosCertificado.clave
                                            )
                                        },
                                        idiomaUtils.getCancelar(idioma),
                                        { dialog, _ ->
                                            getViewModelSeed().finalizarFlujoCentralizadoObtenerCertificadoSoftwareWww1(
                                                null
                                            )
                                            dialog.dismiss()
                                        },
                                        null,
                                        null,
                                        requireContext()
                                    ).show()
                                } else {
                                    // A valid certificate closes the selection and is checked
                                    // against the active user's NIF. Its key, certificate and
                                    // password are passed on for the next step.
                                    seleccionCertificadoDialog.dismiss()
                                    getViewModelSeed().compararNifUsuarioActivoConNifCertificado(
                                        datosCertificado.nif,
                                        CertificadoSoftwareModel(
                                            datosCertificado.clave,
                                            datosCertificado.certificado,
                                            datosCertificado.password
                                        )
                                    )
                                }
                            },
                            { datosCertificado ->
                                seleccionCertificadoDialog.dismiss()
                                // The adapter's second action deletes by key right away, without
                                // the confirmation used for expired certificates.
                                getViewModelSeed().flujoObtenerCertificadoSoftwareEliminarRefrescar(
                                    datosCertificado.clave
                                )
                            }
                        ),
                        true,
                        false
                    )
                )
                // The callback receives both the serialized model and the parsed map, so it can
                // work with either form.
                seleccionCertificadoDialog.setCallback(BaseToolbarsCertificateCallback(seleccionCertificadoDialog, this, mapaCertificadosModel, mapaCertificados))
                seleccionCertificadoDialog.show(supportFragmentManager, "SeleccionCertifocadoDialogFragment")
            }

            EVENT_FLOW_ID_ADICIONALES_MODAL_DESAFIO_WWW12 -> {
                // The spouse/child challenge keeps its dialog in a field so the birthday-error and
                // close events can update or dismiss it.
                val obtenerCookiesModel = data.extraData as ObtenerCookiesIdsAdicionalesClavePinOrClaveMovilModel
                val supportFragmentManager = requireActivity().supportFragmentManager
                desafioWww12ConyugeHijoDialogFragment = DesafioWww12ConyugeHijoDialogFragment()
                desafioWww12ConyugeHijoDialogFragment.setData(
                    DesafioWww12ConyugeHijoDialogData(idioma, obtenerCookiesModel.conyugeHijo)
                )
                desafioWww12ConyugeHijoDialogFragment.setCallback(object : IDesafioWww12ConyugeHijoDialogCallback {
                    // The dialog stays open after continue; it is closed by
                    // EVENT_FLOW_ID_ADICIONALES_CLOSE_MODAL_DESAFIO_WWW12. The error flags travel
                    // as "X" or "". For example, after a DNI birthday error the call sends "X" for
                    // DNI and "" for NIE.
                    override fun onContinueClicked(nifDate: String, nifSupport: String) {
                        getViewModelSeed().flujoObtenerCookiesIdsAdicionalesOnDesafioWww12ContinueClicked(
                            obtenerCookiesModel.conyugeHijo,
                            obtenerCookiesModel.activeUser,
                            nifDate,
                            nifSupport,
                            if (errorDniAzul) "X" else "",
                            if (errorNieAzul) "X" else "",
                            obtenerCookiesModel.cualTitular,
                            obtenerCookiesModel.tipoAutenticacion
                        )
                    }

                    override fun onIniciarSesionClicked() {
                        // Ends the additional-ids flow with empty values, clears the stored
                        // certificates and the WebView's remembered client-certificate choices,
                        // and only then navigates to the user wallet.
                        desafioWww12ConyugeHijoDialogFragment.dismiss()
                        getViewModelSeed().finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                            ObtenerCookiesIdsAdicionalesModel("", "")
                        )
                        BaseActivity.clearCertificates()
                        WebView.clearClientCertPreferences(null)
                        navigate(
                            HomeNavigator.Navigation.GlobalToUserWallet(
                                UserWalletState(idioma = idioma)
                            )
                        )
                    }

                    override fun onCloseDialog() {
                        getViewModelSeed().finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                            ObtenerCookiesIdsAdicionalesModel("", "")
                        )
                    }

                    override fun onExplicacionFechaClicked(nif: String) {
                        // The help page shown depends on the NIF format: a valid DNI opens one
                        // page and a valid NIE another. A NIF matching neither format opens
                        // nothing.
                        if (NifUtils.checkCorrectDNI(nif)) {
                            getViewModelSeed().showWebViewDialog(
                                idioma,
                                "https://sede.agenciatributaria.gob.es/Sede/ayuda/consultas-informaticas/firma-digital-sistema-clave-pin-tecnica/incidencias-tecnicas-clave-pin/obtencion-fecha-dni.html"
                            )
                        } else if (NifUtils.checkCorrectNIE(nif)) {
                            getViewModelSeed().showWebViewDialog(
                                idioma,
                                "https://sede.agenciatributaria.gob.es/Sede/ayuda/consultas-informaticas/firma-digital-sistema-clave-pin-tecnica/incidencias-tecnicas-clave-pin/introduzca-soporte-valido.html"
                            )
                        }
                    }
                })
                desafioWww12ConyugeHijoDialogFragment.show(
                    supportFragmentManager,
                    "DesafioWww12ConyugeHijoDialogFragment"
                )
            }

            EVENT_FLOW_ID_ADICIONALES_CLOSE_MODAL_DESAFIO_WWW12 -> {
                // Dismisses only if the challenge dialog was ever created, so a stray close event
                // does nothing.
                if (::desafioWww12ConyugeHijoDialogFragment.isInitialized) {
                    desafioWww12ConyugeHijoDialogFragment.dismiss()
                }
            }

            EVENT_FLOW_ID_ADICIONALES_NO_REGISTRADO_EN_CLAVE -> {
                // Plain notice with no follow-up action attached here.
                DialogManager().getBasicDialog(
                    idiomaUtils.getNoRegistradoEnClave(idioma),
                    idiomaUtils.getRecomiendaRegistroClave(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ -> dialog.dismiss() },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }

            EVENT_FLOW_ID_ADICIONALES_WWW6_CLAVE_PIN_SMS -> {
                val obtenerClavePinSmsModel = data.extraData as ObtenerClavePinSmsModel
                val supportFragmentManager = requireActivity().supportFragmentManager
                // A separate PIN SMS path with the fixed FLOW_ID_ADICIONALES tag. It overwrites
                // the same field as the paired PIN events, so resend events reach whichever dialog
                // was created last.
                desafioWww6ClavePinSmsDialogFragment = DesafioWww6ClavePinSmsDialogFragment(
                    getViewModelSeed() as BaseViewModel<EmaBaseState, HomeNavigator.Navigation>
                )
                desafioWww6ClavePinSmsDialogFragment.setData(
                    DesafioWww6ClavePinSmsDialogData(
                        idioma,
                        obtenerClavePinSmsModel.nif,
                        obtenerClavePinSmsModel.codigo,
                        obtenerClavePinSmsModel.movil,
                        obtenerClavePinSmsModel.cookies,
                        TipoFlujoCentralizado.FLOW_ID_ADICIONALES,
                        obtenerClavePinSmsModel.cualTitular
                    )
                )
                desafioWww6ClavePinSmsDialogFragment.setCallback(object : IDesafioWww6ClavePinSmsDialogCallback {
                    // Dismisses, then passes only the new cookies to this flow; the NIF and holder
                    // stay with the view model.
                    override fun onPeticionValidada(newCookies: String) {
                        desafioWww6ClavePinSmsDialogFragment.dismiss()
                        getViewModelSeed().flujoCentralizadoObtenerCookiesIdsAdicionalesPeticionValidada(newCookies)
                    }

                    override fun onCloseCliked() {
                        // Closing ends the additional-ids cookie flow with empty values.
                        getViewModelSeed().finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                            ObtenerCookiesIdsAdicionalesModel("", "")
                        )
                    }
                })
                desafioWww6ClavePinSmsDialogFragment.show(
                    supportFragmentManager,
                    "DesafioWww6ClavePinSmsDialogFragment"
                )
            }

            EVENT_FLOW_ID_ADICIONALES_WWW6_CLAVE_PIN_SMS_REENVIAR -> {
                // Same resend handling as the paired event above: the payload is cast first and
                // ignored if no dialog exists.
                val obtenerClavePinSmsModel = data.extraData as ObtenerClavePinSmsModel
                if (::desafioWww6ClavePinSmsDialogFragment.isInitialized) {
                    desafioWww6ClavePinSmsDialogFragment.onReenviarPinSms(
                        obtenerClavePinSmsModel.codigo,
                        obtenerClavePinSmsModel.cookies
                    )
                }
            }

            EVENT_FLOW_WWW1_DNIE_VERSION_MENOR_ANDROID_10 -> {
                // Notice for devices below the minimum Android version for reading the ID card
                // over NFC. It does not end any flow from here.
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getNfcVersionAndroidMinima(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ -> dialog.dismiss() },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }

            EVENT_FLOW_WWW1_DNIE_SHOW_DIALOG_NFC -> {
                // The payload must be an Int. It becomes the shared variant used by every later
                // NFC callback and by onTagDiscovered.
                varianteCertificadoNfc = data.extraData as Int
                val supportFragmentManager = requireActivity().supportFragmentManager
                accesoConNfcDialog = AccesoConNfcDialogFragment()
                accesoConNfcDialog.setData(AccesoConNfcDialogData(idioma))
                accesoConNfcDialog.setCallback(object : IAccesoConNfcDialogCallback {
                    override fun onContinuarClicked() {
                        // Checks run in order: no NFC hardware, then NFC switched off. Each
                        // failure ends the DNIe flow with null, closes this dialog and shows a
                        // matching explanation.
                        if (!DeviceUtils.deviceSupportNfc(requireContext())) {
                            getViewModelSeed().finalizarFlujoCentralizadoAccesoDnieWww1(
                                varianteCertificadoNfc,
                                null
                            )
                            accesoConNfcDialog.dismiss()
                            DialogManager().getBasicDialog(
                                idiomaUtils.getDispositivoSinNfc(idioma),
                                idiomaUtils.getDispositivoNoDisdponeNfc(idioma),
                                idiomaUtils.getAceptar(idioma),
                                { dialog, _ -> dialog.dismiss() },
                                null,
                                null,
                                null,
                                null,
                                requireContext()
                            ).show()
                        } else if (!DeviceUtils.deviceEnabledNfc(requireContext())) {
                            getViewModelSeed().finalizarFlujoCentralizadoAccesoDnieWww1(
                                varianteCertificadoNfc,
                                null
                            )
                            accesoConNfcDialog.dismiss()
                            DialogManager().getBasicDialog(
                                idiomaUtils.getActivaNfc(idioma),
                                idiomaUtils.getHabilitaNfc(idioma),
                                idiomaUtils.getAceptar(idioma),
                                { dialog, _ -> dialog.dismiss() },
                                null,
                                null,
                                null,
                                null,
                                requireContext()
                            ).show()
                        } else {
                            // With NFC available, the two access sections are hidden before
                            // deciding whether a CAN must be typed.
                            accesoConNfcDialog.setNoVisibleLlAccesoConNfc()
                            accesoConNfcDialog.setNoVisibleLlAccesoConNfcConCertificado()
                            // When a CAN can be taken from the stored NFC certificate, it is
                            // reused (an empty string if that holder is null) and reading starts
                            // at once. Otherwise the CAN input section is shown and
                            // onLeerDnieClicked continues.
                            if (BaseActivity.isCanFormCertificadoNfc()) {
                                can = BaseActivity.certificadoNfc?.dnieCan ?: ""
                                accesoConNfcDialog.dismiss()
                                // Reader mode is enabled before the reading modal is shown, and
                                // can is already assigned, so a tag found immediately finds both
                                // the CAN and the modal.
                                enableReaderMode(false)
                                showModalLeerDnie(false)
                            } else {
                                accesoConNfcDialog.setVisibleLlAccesoConNfcCan()
                                accesoConNfcDialog.updateTitleToolbar()
                            }
                        }
                    }

                    override fun onLeerDnieClicked(valueCan: String) {
                        // The typed CAN replaces any previous value and is used as-is; it is not
                        // validated here.
                        can = valueCan
                        accesoConNfcDialog.dismiss()
                        enableReaderMode(false)
                        showModalLeerDnie(false)
                    }

                    override fun onDin3Clicked() {
                        // Each of the two card-model buttons ends the DNIe flow with null before
                        // opening its own external page, so the flow is not left pending while the
                        // user is in the browser.
                        accesoConNfcDialog.dismiss()
                        getViewModelSeed().finalizarFlujoCentralizadoAccesoDnieWww1(
                            varianteCertificadoNfc,
                            null
                        )
                        UrlUtils.openExternalBrowser(
                            requireContext(),
                            "https://www2.agenciatributaria.gob.es/wlpl/MOVI-P24H/GestionClave?ext=DNI_30",
                            idioma
                        )
                    }

                    override fun onDin4Clicked() {
                        accesoConNfcDialog.dismiss()
                        getViewModelSeed().finalizarFlujoCentralizadoAccesoDnieWww1(
                            varianteCertificadoNfc,
                            null
                        )
                        UrlUtils.openExternalBrowser(
                            requireContext(),
                            "https://www2.agenciatributaria.gob.es/wlpl/MOVI-P24H/GestionClave?ext=DNI_40",
                            idioma
                        )
                    }

                    override fun onCloseDialog() {
                        // Closing the NFC dialog ends the flow with no certificate.
                        getViewModelSeed().finalizarFlujoCentralizadoAccesoDnieWww1(
                            varianteCertificadoNfc,
                            null
                        )
                    }
                })
                accesoConNfcDialog.show(supportFragmentManager, "AccesoConNfcDialogFragment")
            }

            EVENT_FLOW_WWW1_DNIE_ERROR_USUARIO_ACTIVO_NIF_LEIDO -> {
                // Shown when the card that was read does not belong to the active user. The flow
                // is ended elsewhere.
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getDnieSeleccionadoNoUsuarioActivo(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ -> dialog.dismiss() },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }

            EVENT_JWT_OBTAINED -> {
                // The payload must be a ZoomMeetingData. initializeSdk joins the meeting only
                // after the SDK reports success.
                initializeSdk(data.extraData as ZoomMeetingData)
            }

            EVENT_SHOW_AVISO_CON_ICONO -> {
                // The payload is a Pair: the first element must be the message String and the
                // second a drawable resource Int, set as the dialog icon.
                val (mensaje, icono) = data.extraData as Pair<*, *>
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    mensaje as String,
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ -> dialog.dismiss() },
                    context = requireContext()
                ).apply { setIcon(icono as Int) }.show()
            }

            10313 -> {
                // The only listed code that shows the generic error without a code label.
                DialogManager().getGenericErrorDialog(requireContext(), null, idioma).show()
            }

            10410 -> {
                DialogManager().getGenericErrorDialog(requireContext(), data.type.toString(), idioma).show()
            }

            // Errors reported as a lost connection
            10402, 20302, 20402, 20602, 20702, 20802, 20902, 21002, 21102, 21202, 21702, 21802, 21902,
            22002, 22102, 22202, 22302, 22602, 22702, 22802, 22902, 23002, 23102, 23302, 23602, 23702,
            23802, 24002, 24102, 24202, 24302, 24402, 24602, 25002, 25102, 25802, 25902, 26002, 26102,
            26202, 26302, 26402, 26502, 26602, 26702, 27202, 27302, 28202, 28502 -> {
                // These codes only show the no-connection dialog, which closes without leaving the
                // screen.
                showNoInternetDialog(false)
            }

            22402, 28102, 28302 -> {
                // For these codes, confirming the no-connection dialog also navigates back.
                showNoInternetDialog(true)
            }

            22605, 22705, 24105, 25305, 25605, 25705, 25805, 25905, 26005, 26105, 26205, 26405,
            26705 -> {
                // These codes end the DNIe flow with the current variant and null, and show no
                // dialog from here.
                getViewModelSeed().finalizarFlujoCentralizadoAccesoDnieWww1(varianteCertificadoNfc, null)
            }

            60307 -> {
                // Shows the same generic dialog, labelled with the code, as the else branch.
                DialogManager().getGenericErrorDialog(requireContext(), data.type.toString(), idioma).show()
            }

            10401, 10403, 20701, 20703, 20901, 20903, 21701, 21703, 21704, 22801, 22803, 22804, 23601,
            23603, 23604, 23701, 23703, 24101, 24103, 24104, 24201, 24203, 24401, 24403, 24404, 24601,
            24603, 24604, 25001, 25003, 25004, 25101, 25103, 25104, 25304, 25801, 25803, 25804, 25901,
            25903, 25904, 26201, 26203, 26301, 26303, 26401, 26403, 26404, 26501, 26503, 26504, 26601,
            26603, 26604, 27201, 27203, 27301, 27303, 28101, 28103, 28201, 28203, 28501, 28503 -> {
                // These codes are listed explicitly but behave exactly like else: a generic error
                // labelled with the code.
                DialogManager().getGenericErrorDialog(requireContext(), data.type.toString(), idioma).show()
            }

            20704, 20904, 23704, 24204, 26304, 27204, 27304, 28104, 28204, 28504 -> {
                // Same generic coded error as the previous group and as else.
                DialogManager().getGenericErrorDialog(requireContext(), data.type.toString(), idioma).show()
            }

            else -> {
                // Any unlisted type, including unknown server codes, shows the generic dialog
                // labelled with that type.
                DialogManager().getGenericErrorDialog(requireContext(), data.type.toString(), idioma).show()
            }
        }
    }

    /**
     * Creates and shows a fresh reading modal. showReintentarButton is false on the first attempt
     * and true when reopened after a card-reading error.
     */
    fun showModalLeerDnie(
        showReintentarButton: Boolean
    ) {

        val fragmentManager = requireActivity().supportFragmentManager
        dialogModalLeerDnie = LeerDnieDialogFragment()
        dialogModalLeerDnie.setData(LeerDnieDialogData(idioma, showReintentarButton))
        dialogModalLeerDnie.setCallback(object : ILeerDnieDialogCallback {
            // Retry hides the retry button, shows the card image again and re-enables reader mode,
            // which the error handlers had disabled. It uses view!!, so the dialog's view must
            // exist.
            override fun onReintenarClicked() {
                dialogModalLeerDnie.view!!.findViewById<MaterialButton>(R.id.mbReintentarLectura).visibility =
                    View.GONE
                dialogModalLeerDnie.view!!.findViewById<ImageView>(R.id.ivLeerDnie).visibility =
                    View.VISIBLE
                enableReaderMode(false)
            }

            // Closing the modal ends the DNIe flow with null, whether or not a tag was read.
            override fun onCloseDialog() {
                getViewModelSeed().finalizarFlujoCentralizadoAccesoDnieWww1(
                    varianteCertificadoNfc,
                    null
                )
            }
        })
        dialogModalLeerDnie.show(fragmentManager, "LeerDnieDialogFragment")
    }

    /**
     * The parameter is inverted: true disables reader mode and false enables it. The adapter is
     * returned to the caller. The NFC dialog checks device support and enablement before the first
     * enabling call.
     */
    fun enableReaderMode(disable: Boolean): NfcAdapter? {
        val nfcAdapter = NfcAdapter.getDefaultAdapter(requireContext())
        if (disable) {
            nfcAdapter.disableReaderMode(requireActivity() as Activity)
        } else {
            val options = Bundle()
            // The tag presence check runs every 1000 ms.
            options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 1000)
            // The PIN prompt and app context are registered with the card library before reader
            // mode starts, so the library can ask for the PIN while the card is read.
            PasswordUI.setPasswordDialog(
                NfcPasswordDialog(
                    requireContext(), true, idioma, varianteCertificadoNfc
                )
            )
            PasswordUI.setAppContext(requireActivity() as Activity)
            // Polls NFC-A and NFC-B cards and skips the NDEF check, so the raw tag is delivered to
            // onTagDiscovered.
            val flags = NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or
                NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
            nfcAdapter.enableReaderMode(requireActivity() as Activity, this, flags, options)
        }
        return nfcAdapter
    }

    /**
     * Android calls this off the main thread, so every UI change goes through runOnUiThread while
     * the card reading itself stays on the calling thread.
     */
    override fun onTagDiscovered(tag: Tag) {
        this.activity?.runOnUiThread {
            // Switches the modal to its "reading" state. The user is told not to remove or move
            // the card while the keystore loads.
            if (::dialogModalLeerDnie.isInitialized) {
                dialogModalLeerDnie.view!!.findViewById<TextView>(R.id.tvLeerDnie).text =
                    idiomaUtils.getLeyendoDnie(idioma)
                dialogModalLeerDnie.view!!.findViewById<TextView>(R.id.tvLeerDnieSubText).text =
                    idiomaUtils.getNoRetiresElDniNiMuevas(idioma)
                dialogModalLeerDnie.view!!.findViewById<LinearLayout>(R.id.llLeerDnieLeyendo).visibility =
                    View.VISIBLE
                dialogModalLeerDnie.view!!.findViewById<ImageView>(R.id.ivLeerDnie).visibility = View.GONE
            }
        }
        try {
            // Registering the provider first, at position 1, lets KeyStore.getInstance("DNIeKS")
            // find it. Loading with the CAN and the tag performs the actual card reading, and a
            // wrong CAN throws InvalidCanException.
            dnieProv.setCipherState(false)
            Security.insertProviderAt(dnieProv, 1)
            val params = DnieLoadParameter.getBuilder(arrayOf(can), tag).build()
            val dniKs: KeyStore = KeyStore.getInstance("DNIeKS")
            dniKs.load(params)
            // The document number, name and surname are taken from the card's data group 1 and
            // stored in the certificate model on success.
            val dni = params.mrtdCardInfo.dataGroup1.optData
            val nombre = params.mrtdCardInfo.dataGroup1.name
            val apellidos = params.mrtdCardInfo.dataGroup1.surname
            // The modal is dismissed as soon as the keystore has loaded, before the certificate
            // checks.
            if (::dialogModalLeerDnie.isInitialized) {
                dialogModalLeerDnie.dismiss()
            }
            (activity as MainActivity).clearGlideSupportFragment()
            // Uses the chain of the first alias. chain[0] is the end certificate, and
            // checkValidity throws the expired and not-yet-valid exceptions handled below.
            val chain =
                dniKs.getCertificateChain(dniKs.aliases().nextElement() as String) as Array<X509Certificate>
            chain[0].checkValidity()
            // The status starts as unknown. OCSP is queried only when an issuer certificate is
            // present, and an IOException from the query leaves the status unknown, so the read
            // can still go ahead.
            var status: CertificateStatus? = UnknownStatus()
            if (chain.size > 1) {
                try {
                    status = OCSP.checkCertificateStatus(
                        chain[0], chain[1], "https://ocsp.dnie.es"
                    )
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Reading is accepted only when the status is GOOD or unknown. Any other status ends
            // the flow with null and shows the expired-certificates dialog.
            if (status !== CertificateStatus.GOOD && status !is UnknownStatus) {
                if (status is RevokedStatus) {
                    this.activity?.runOnUiThread {
                        getViewModelSeed().finalizarFlujoCentralizadoAccesoDnieWww1(
                            varianteCertificadoNfc,
                            null
                        )
                        DialogManager().getCertificadosCaducadosDialog(idioma, requireContext())
                            .show()
                    }
                } else {
                    this.activity?.runOnUiThread {
                        getViewModelSeed().finalizarFlujoCentralizadoAccesoDnieWww1(
                            varianteCertificadoNfc,
                            null
                        )
                        DialogManager().getCertificadosCaducadosDialog(idioma, requireContext())
                            .show()
                    }
                }
            } else {
                // Reuses the certificate holder kept in BaseActivity when there is one, otherwise
                // a new model, and overwrites its CAN and document fields with this read.
                val certificadoNfcModel = BaseActivity.certificadoNfc ?: CertificadoNfcModel()
                certificadoNfcModel.dnieCan = can
                certificadoNfcModel.docNif = dni
                certificadoNfcModel.docNombre = nombre
                certificadoNfcModel.docApellidos = apellidos
                // The variant chosen when the NFC dialog was opened decides what the keystore is
                // attached to before the flow is finished with the model.
                when (varianteCertificadoNfc) {
                    // Variants that keep the keystore for the web access
                    12354,
                    12357,
                    -> {
                        certificadoNfcModel.mKeyStoreWebNfc = dniKs
                        getViewModelSeed().finalizarFlujoCentralizadoAccesoDnieWww1(
                            varianteCertificadoNfc,
                            certificadoNfcModel
                        )
                    }

                    // Variants that authenticate the app services with the DNIe over TLS
                    12352, 12353 -> {
                        // Builds a client TLS factory from the card keystore: the trust store
                        // comes from the raw resource, the key is limited to the
                        // "CertAutenticacion" alias, and TLSv1.2 runs through the BouncyCastle
                        // JSSE provider.
                        val trustStorePath = ToolBox.getKeyStoreFromResource(
                            R.raw.truststore, requireContext()
                        )
                        val policy = KeyManagerPolicy.getBuilder()
                            .addAlias("CertAutenticacion")
                            .build()
                        dnieSSLSocketFactory = DNIeSSLSocketFactory.getInstance(
                            dniKs,
                            trustStorePath,
                            policy,
                            "TLSv1.2",
                            BouncyCastleJsseProvider(),
                            requireActivity() as Activity
                        )
                        // The keystore and the socket factory are both stored on the model, so the
                        // app can reuse the card authentication for later service calls.
                        certificadoNfcModel.mKeyStoreServiciosNfc = dniKs
                        certificadoNfcModel.dnieSSLSocketFactory = dnieSSLSocketFactory
                        getViewModelSeed().finalizarFlujoCentralizadoAccesoDnieWww1(
                            varianteCertificadoNfc,
                            certificadoNfcModel
                        )
                    }

                    else -> getViewModelSeed().finalizarFlujoCentralizadoAccesoDnieWww1(
                        varianteCertificadoNfc,
                        certificadoNfcModel
                    )
                }
            }
        } catch (ce: CertificateExpiredException) {
            // An expired certificate ends the flow with null and shows the expired-certificates
            // dialog on the main thread.
            this@BaseToolbarsFragment.activity?.runOnUiThread {
                getViewModelSeed().finalizarFlujoCentralizadoAccesoDnieWww1(
                    varianteCertificadoNfc,
                    null
                )
                DialogManager().getCertificadosCaducadosDialog(idioma, requireContext()).show()
            }
        } catch (ce: CertificateNotYetValidException) {
            // A certificate that is not yet valid is handled the same way as an expired one.
            this@BaseToolbarsFragment.activity?.runOnUiThread {
                getViewModelSeed().finalizarFlujoCentralizadoAccesoDnieWww1(
                    varianteCertificadoNfc,
                    null
                )
                DialogManager().getCertificadosCaducadosDialog(idioma, requireContext()).show()
            }
        } catch (cce: InvalidCanException) {
            // A wrong CAN ends the flow, closes the modal, shows the CAN error, clears all stored
            // NFC certificate data and disables reader mode, so the next attempt starts again from
            // the NFC dialog.
            this@BaseToolbarsFragment.activity?.runOnUiThread {
                getViewModelSeed().finalizarFlujoCentralizadoAccesoDnieWww1(
                    varianteCertificadoNfc,
                    null
                )
                if (::dialogModalLeerDnie.isInitialized) {
                    dialogModalLeerDnie.dismiss()
                }
                DialogManager().getBasicDialog(
                    idiomaUtils.getError(idioma),
                    idiomaUtils.getCanErroneo(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
                BaseActivity.clearAllCertificadoNfc()
                enableReaderMode(true)
            }
        } catch (ioce: IOCardException) {
            // A card input/output error does not end the flow. Reader mode is disabled, and
            // accepting the dialog reopens the reading modal with its retry button, which
            // re-enables reading.
            this@BaseToolbarsFragment.activity?.runOnUiThread {
                if (::dialogModalLeerDnie.isInitialized) {
                    dialogModalLeerDnie.dismiss()
                }
                DialogManager().getBasicDialogNotCancelable(
                    idiomaUtils.getError(idioma),
                    idiomaUtils.getNoSeHaPodidoLeerCorrectamenteDNIe(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        showModalLeerDnie(true)
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
                enableReaderMode(true)
            }
        } catch (e: Exception) {
            // Any other failure, including an unassigned CAN, gets the same retry handling as a
            // card input/output error.
            this@BaseToolbarsFragment.activity?.runOnUiThread {
                if (::dialogModalLeerDnie.isInitialized) {
                    dialogModalLeerDnie.dismiss()
                }
                DialogManager().getBasicDialogNotCancelable(
                    idiomaUtils.getError(idioma),
                    idiomaUtils.getNoSeHaPodidoLeerCorrectamenteDNIe(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        showModalLeerDnie(true)
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
                enableReaderMode(true)
            }
        }
    }

    /**
     * Subclass hook, called after the shared activity view model is attached to both the fragment
     * and its view model.
     */
    abstract fun onInitializedWithToolbarsManagement(
        viewModel: VM,
        mainToolbarViewModel: MainActivityViewModel
    )

    /**
     * Set only by the two birthday-error events and read when the spouse/child challenge
     * continues.
     */
    private var errorDniAzul = false
    private var errorNieAzul = false
    /**
     * Shows a fresh no-connection dialog on each call. closeOnConfirm decides whether accepting
     * also navigates back through MainActivity's navigator.
     */
    fun showNoInternetDialog(closeOnConfirm: Boolean) {
        val supportFragmentManager = (activity as MainActivity).supportFragmentManager
        noInternetDialog =
            NoInternetConnectionDialogFragment()
        noInternetDialog.setData(
            NoInternetConnectionDialogData(
                idiomaUtils.getMensajeSinInternet(idioma),
                idiomaUtils.getMensajeIntentarMasTarde(idioma),
                idiomaUtils.getAceptar(idioma),
                idiomaUtils.getCerrar(idioma)
            )
        )
        noInternetDialog.setCallback(object : INoInternetConnectionDialogCallback {

            // The dialog is dismissed first; back navigation happens only for the codes that pass
            // true.
            override fun onConfirmClicked() {
                noInternetDialog.dismiss()
                if (closeOnConfirm) {
                    (activity as MainActivity).navigator.navigateBack()
                }
            }

            // No action is taken when the dialog is dismissed by other means.
            override fun onDismiss() {
            }
        })
        noInternetDialog.show(supportFragmentManager, "NoInternetConnectionDialogFragment")
    }


    /**
     * Public entry point so that code outside the event stream can send an event through the same
     * handling.
     */
    fun callOnSingleEvent(data: EmaExtraData) {
        onSingleEvent(data)
    }

    /**
     * Shows the spinner, initializes the SDK with the meeting JWT and a fixed domain (SDK logging
     * off), and joins from the result listener.
     */
    private fun initializeSdk(zoomMeetingData: ZoomMeetingData) {
        if (activity is MainActivity) {
            (activity as MainActivity).showSpinner()
        }
        val sdk = ZoomSDK.getInstance()
        val params = ZoomSDKInitParams().apply {
            jwtToken = zoomMeetingData.jwtToken
            domain = "agenciatributaria.zoom.us"
            enableLog = false
        }
        val listener = object : ZoomSDKInitializeListener {
            // The spinner is hidden whatever the result. On failure, web flows get a KO event, and
            // the dialog shows the error code padded to three digits; for example, code 5 appears
            // as "005".
            override fun onZoomSDKInitializeResult(errorCode: Int, internalErrorCode: Int) {
                if (activity is MainActivity) {
                    (activity as MainActivity).hideSpinner()
                }
                if (errorCode == ZoomError.ZOOM_ERROR_SUCCESS) {
                    abrirReunionZoom(zoomMeetingData)
                } else {
                    if (zoomMeetingData.isWebFlow) {
                        getViewModelSeed().sendEventZoomInitializedKo()
                    }
                    DialogManager().getBasicDialog(
                        idiomaUtils.getAviso(idioma),
                        idiomaUtils.getNoHaSidoPosibleUnirseVideoAsistencia(idioma).replace(
                            "{0}", String.format("%03d", errorCode)
                        ),
                        idiomaUtils.getAceptar(idioma),
                        { dialog, _ ->
                            dialog.dismiss()
                        },
                        null,
                        null,
                        null,
                        null,
                        requireContext()
                    ).show()
                }
            }

            // Expired identity notifications are ignored here.
            override fun onZoomAuthIdentityExpired() {
            }
        }
        sdk.initialize(
            requireContext(), listener, params
        )
    }

    /**
     * Resets the shared flag for this join. An existing listener is removed first because it is
     * added again below, so only one registration remains.
     */
    private fun abrirReunionZoom(zoomMeetingData: ZoomMeetingData) {
        callbackSuccessLlamado = false
        if (::listenerMeetingService.isInitialized) {
            ZoomSDK.getInstance().meetingService.removeListener(listenerMeetingService)
        } else {
            listenerMeetingService = object : MeetingServiceListener {
                override fun onMeetingStatusChanged(
                    meetingStatus: MeetingStatus?, errorCode: Int, internalErrorCode: Int
                ) {
                    // Only the first CONNECTING status counts. It recolors the status bar, then
                    // either tells a web flow the meeting started or finishes and restarts the
                    // app, and it removes the listener so later statuses no longer reach it.
                    if (meetingStatus == MeetingStatus.MEETING_STATUS_CONNECTING && !callbackSuccessLlamado) {
                        callbackSuccessLlamado = true
                        (context as Activity?)!!.window.statusBarColor =
                            ContextCompat.getColor(this@BaseToolbarsFragment.requireContext(), R.color.secondary_01)
                        if (zoomMeetingData.isWebFlow) {
                            getViewModelSeed().sendEventZoomInitializedOk()
                        } else {
                            (activity as MainActivity?)!!.finish()
                            (activity as MainActivity?)!!.reiniciarApp()
                        }
                        ZoomSDK.getInstance().meetingService.removeListener(this)
                    }
                    // On failure, a web flow gets a KO event. Otherwise the shared flow state is
                    // reset to NONE and a warning with the problem text is shown.
                    if (meetingStatus == MeetingStatus.MEETING_STATUS_FAILED) {
                        if (zoomMeetingData.isWebFlow) {
                            getViewModelSeed().sendEventZoomInitializedKo()
                        } else {
                            mainActivityVm.model.flowState = FlowState.NONE
                            getViewModelSeed().showDialogAviso(
                                idiomaUtils.getProblemaAlConectar(idioma), R.drawable.ic_warning
                            )
                        }
                    } else if (meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING) {
                        // Entering the meeting also sets the flag and the status bar color, so a
                        // later CONNECTING status is not handled again.
                        callbackSuccessLlamado = true
                        (context as Activity?)!!.window.statusBarColor =
                            ContextCompat.getColor(requireContext(), R.color.secondary_01)
                    }
                }

                // Parameter notifications are ignored.
                override fun onMeetingParameterNotification(meetingParameter: MeetingParameter?) {
                }
            }
        }
        // SDK UI settings are applied before the join request, so they are in force for this
        // meeting.
        ZoomSDK.getInstance().zoomUIService.disablePIPMode(false)
        ZoomSDK.getInstance().meetingSettingsHelper.enableCloudWhiteboard(false)
        val meetingService = ZoomSDK.getInstance().meetingService
        // Turns off driving mode and phone dial-in for the join.
        val opts = JoinMeetingOptions().apply {
            no_driving_mode = true
            no_dial_in_via_phone = true
        }
        // Display name, meeting number and password come from the meeting data.
        val params = JoinMeetingParams().apply {
            displayName = zoomMeetingData.nombreMostrar
            meetingNo = zoomMeetingData.meetingId
            password = zoomMeetingData.meetingPass
        }
        // The listener is added before the join so it sees the status changes caused by the join.
        meetingService.addListener(
            listenerMeetingService
        )
        meetingService.joinMeetingWithParams(
            context, params, opts
        )
    }
}
