/*
 * Shows the legal notice screen, filling its texts in the app language and sending button and
 * switch actions to LegalAdviceViewModel. onInitializedWithToolbarsManagement runs first: it keeps
 * the view model, wires the buttons, calls clearDontShow and may ask for the notification
 * permission. Each onNormal state then copies idiomaApp into idioma and rewrites every label, so
 * all later texts and dialogs use that language. One-off events arrive through onSingleEvent,
 * which opens an error, notice, web or no-connection dialog. Anything else goes to the base class.
 */
package es.selbezo.dgc.mobile.ui.legaladvice

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial

import es.selbezo.dgc.domain.model.ShowWebViewDialogModel
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_WEB_VIEW_DIALOG
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.SplashNavigator
import es.selbezo.dgc.mobile.state.LegalAdviceState
import es.selbezo.dgc.mobile.ui.dialog.nointernetconnection.INoInternetConnectionDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.nointernetconnection.NoInternetConnectionDialogData
import es.selbezo.dgc.mobile.ui.dialog.nointernetconnection.NoInternetConnectionDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.webview.WebViewDialogData
import es.selbezo.dgc.mobile.ui.dialog.webview.WebViewDialogFragment
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.ui.splash.SplashActivity
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class LegalAdviceFragment : BaseToolbarsFragment<LegalAdviceState, LegalAdviceViewModel, SplashNavigator.Navigation>() {

    /**
     * Injected through Kodein. The retry button on the no-connection screen calls this instance
     * directly, not vm.
     */
    override val viewModelSeed: LegalAdviceViewModel by instance()
    override val navigator: SplashNavigator by instance()

    private lateinit var noInternetDialog: NoInternetConnectionDialogFragment

    /**
     * Set only in onInitializedWithToolbarsManagement. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vm: LegalAdviceViewModel
    /**
     * Stays "es" until the first onNormal. Click lambdas read this property when they run, so a
     * later language change still reaches them.
     */
    var idioma = "es"

    override val inputStateKey: String = LegalAdviceState::class.java.name

    private var idiomaUtils = IdiomaUtils()



    /**
     * Called when the ViewModel and input is ready to use.
     *
     * This is the recommended place to set displays on content change/action listeners
     * */
    override fun onInitializedWithToolbarsManagement(
        viewModel: LegalAdviceViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {

        vm = viewModel

        // setupButtons uses requireView, so the fragment's view must already exist at this point.
        setupButtons(viewModel)

        // Runs on every initialization, before the user can press any control.
        viewModel.clearDontShow()

        // Solicitar permiso de notificaciones en Android 13 o superior
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
            // POST_NOTIFICATIONS is only requested from API 33 (TIRAMISU) and only while it is not
            // yet granted. The request code is 4.
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 4)
        }
    }


    /**
     * Called when the view is on Loading State
     * */
    override fun onLoading(data: EmaExtraData) {

    }

    /**
     * Called when the view is on Normal State
     * */
    override fun onNormal(data: LegalAdviceState) {

        // idioma must be updated before rellenarTextos, because that method reads the field, not
        // the state.
        idioma = data.idiomaApp
        rellenarTextos()
        // The logo gets only an accessibility description, not visible text.
        requireView().findViewById<ImageView>(R.id.ivLogoAgenciaTributaria).contentDescription = idiomaUtils.getLogoAgenciaTributaria(idioma)

    }

    /**
     * The switch gets only a content description. Its visible label is tvNoVolverAMostrar, which
     * uses the same string.
     */
    private fun rellenarTextos() {
        requireView().findViewById<TextView>(R.id.tvPoliticaDePrivacidadYTerminosDelServicio).text = idiomaUtils.getPoliticaPrivacidadYTerminosServicio(idioma)
        requireView().findViewById<TextView>(R.id.tvMensajePoliticaDePrivacidadYTerminosDelServicio).text = idiomaUtils.getMensajePoliticaPrivacidadYTerminosServicio(idioma)
        requireView().findViewById<SwitchMaterial>(R.id.smLegalNotShow).contentDescription = idiomaUtils.getNoVolverAMostrar(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbPoliticaPrivacidad).text = idiomaUtils.getPoliticaDePrivacidad(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbTerminosDelServicio).text = idiomaUtils.getTerminosDelServicio(idioma)
        requireView().findViewById<TextView>(R.id.tvNoVolverAMostrar).text = idiomaUtils.getNoVolverAMostrar(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbLegalAgreement).text = idiomaUtils.getAceptar(idioma)
    }

    /**
     * Invoked when error is received.
     *
     * @return True if error has been consumed and further processing is not desired.
     */
    override fun onError(error: Throwable): Boolean {
        // Returning false means the error is not consumed, so further processing continues.
        return false
    }

    /**
     * Called when view receives a single event
     * */
    override fun onSingleEvent(data: EmaExtraData){
        // The three dialog cases differ only in their title and in whether accepting restarts the
        // app.
        when (data.type) {
            // Error
            EVENT_SERVER_MESSAGE_ERROR -> {
                // The message is extraData.toString(), so a null payload shows the text "null".
                DialogManager().getBasicDialog(
                        title = (idiomaUtils.getPalabraError(idioma)),
                        message = (data.extraData.toString()),
                        positiveButtonText = (idiomaUtils.getAceptar(idioma)),
                        positiveListener = { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        },
                        context = requireContext(),
                ).show()
            }
            // Error con reinicio de la app
            EVENT_REINICIAR_APP -> {
                // The restart step only runs when the host activity is a MainActivity.
                DialogManager().getBasicDialog(
                        title = (idiomaUtils.getPalabraError(idioma)),
                        message = (data.extraData.toString()),
                        positiveButtonText = (idiomaUtils.getAceptar(idioma)),
                        positiveListener = { dialogInterface, _ ->
                            dialogInterface.dismiss()
                            (activity as? MainActivity)?.reiniciarApp()
                        },
                        context = requireContext(),
                ).show()
            }
            // Aviso
            EVENT_SERVER_MESSAGE_AVISO -> {
                DialogManager().getBasicDialog(
                    title = (idiomaUtils.getAviso(idioma)),
                    message = (data.extraData.toString()),
                    positiveButtonText = (idiomaUtils.getAceptar(idioma)),
                    positiveListener = { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    },
                    context = requireContext(),
                ).show()
            }
            // Mostrar webview
            EVENT_SHOW_WEB_VIEW_DIALOG -> {
                (data.extraData as ShowWebViewDialogModel).apply {
                    // The cast throws ClassCastException if the payload is not a
                    // ShowWebViewDialogModel. Inside apply, this.idioma is the model's language,
                    // not the fragment's idioma field.
                    showWebViewDialog(WebViewDialogData(idiomaApp = this.idioma, url = this.url, cookiesAppMovil = this.cookiesAppMovil))
                }
            }
            // Sin conexion
            25502 -> showNoInternetDialog()

            else -> {
                // Event types not handled above are passed on to the base fragment.
                super.onSingleEvent(data)
            }
        }
    }

    /**
     * Invoked when screen is ready to listen for user interactions
     * */
    private fun setupButtons(viewModel: LegalAdviceViewModel) {

        // Boton de politica de privacidad
        requireView().findViewById<MaterialButton>(R.id.mbPoliticaPrivacidad).onDebouncedClick {
            // Sends the current idioma with a fixed privacy-policy URL. The view model decides
            // what to do with it.
            viewModel.showWebViewDialog(
                    idioma,
                    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?info=POLITICA_PRIVACIDAD_AEAT"
            )
        }


        // Boton de terminos de Uso
        requireView().findViewById<MaterialButton>(R.id.mbTerminosDelServicio).onDebouncedClick {
            // Same as the privacy button, but with the terms-of-service URL.
            viewModel.showWebViewDialog(
                    idioma,
                    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?info=TERMINOS_SERVICIO_AEAT"
            )
        }

        // Boton aceptar
        requireView().findViewById<MaterialButton>(R.id.mbLegalAgreement).onDebouncedClick {
            // Reads the switch again just before accepting, so the view model has the current
            // checked state before onAcceptClicked runs. Keep this order.
            viewModel.onSwitchButtonClicked(requireView().findViewById<SwitchMaterial>(R.id.smLegalNotShow).isChecked)
            viewModel.onAcceptClicked(idioma)
        }


        // Switch de no volver a mostrar
        requireView().findViewById<SwitchMaterial>(R.id.smLegalNotShow).setOnCheckedChangeListener { _, isChecked -> viewModel.onSwitchButtonClicked(isChecked) }
    }

    /**
     * Muestra el webview
     */
    private fun showWebViewDialog(data: WebViewDialogData) {
        // Builds a new dialog on every call and passes it its data before show. All instances use
        // the same tag.
        WebViewDialogFragment().apply {
            setData(data)
        }.show(requireActivity().supportFragmentManager, "WebViewDialogFragment")
    }


    /**
     * Displays [NoInternetConnectionDialogFragment] dialog.
     * */
    private fun showNoInternetDialog() {
        // Casts the host to SplashActivity. Any other host makes this throw ClassCastException.
        val fragmentManager = (activity as SplashActivity).supportFragmentManager
        // The field is replaced on each call. The callbacks below read the field, so they always
        // act on the most recently created dialog.
        noInternetDialog = NoInternetConnectionDialogFragment().apply {
            setData(NoInternetConnectionDialogData(
                title = idiomaUtils.getMensajeSinInternet(idioma),
                message = idiomaUtils.getMensajeIntentarMasTarde(idioma),
                accept = idiomaUtils.getAceptar(idioma),
                close = idiomaUtils.getCerrar(idioma),
            ))
        }
        noInternetDialog.setCallback(object : INoInternetConnectionDialogCallback {
            override fun onConfirmClicked() {
                // Confirm only dismisses the dialog. The no-connection screen is set up in
                // onDismiss.
                noInternetDialog.dismiss()
            }

            override fun onDismiss() {
                // The cast is the only effect of this block. Activity has no requireView, so those
                // calls resolve to the fragment's own view.
                with (activity as SplashActivity) {
                    // Show no connection screen.
                    requireView().findViewById<ScrollView>(R.id.svNoConnection).visibility = View.VISIBLE
                    // Replaces the bottom panel with the no-connection scroll view, which holds
                    // the retry button.
                    requireView().findViewById<LinearLayout>(R.id.lyPanelBottom).visibility = View.GONE
                    requireView().findViewById<MaterialButton>(R.id.mbRetry).text = (idiomaUtils.getReintentar(idioma))
                    // Each call to showNoInternetDialog that is later dismissed sets the retry
                    // click handler again.
                    requireView().findViewById<MaterialButton>(R.id.mbRetry).onDebouncedClick {
                        // The spinner is shown only when the host is a MainActivity.
                        if (activity is MainActivity)
                            (activity as MainActivity).showSpinner()
                        // Retry repeats the accept flow with the current language but does not
                        // send the switch state again, unlike the accept button.
                        viewModelSeed.onAcceptClicked(
                                idioma
                        )
                    }
                }
            }
        })
        noInternetDialog.show(fragmentManager, "NoInternetConnectionDialogFragment")
    }
    override fun getFragmentLayout(): Int {
        // Layout inflated for this fragment. All the view ids above are looked up in it.
        return R.layout.fragment_legal_advice
    }

}
