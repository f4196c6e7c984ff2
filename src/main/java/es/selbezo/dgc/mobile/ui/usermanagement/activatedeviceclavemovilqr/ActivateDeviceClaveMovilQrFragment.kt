/*
 * Runs one screen of a device activation flow in which the user confirms a login request in a
 * separate authentication app, reached through a deep link. At setup the buttons are disabled and
 * the view model is asked to load data; event type 146 then supplies the model with the
 * verification code, deep link, timestamp and token, enables the buttons and starts polling.
 * Polling is a chain of one-shot timers: each status check fires 3 seconds after being armed, and
 * only a "pending" event arms the next one. Pausing cancels the pending check and resuming re-arms
 * it, but only once the model exists. Other events show dialogs, and most terminal outcomes
 * navigate back.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.activatedeviceclavemovilqr

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.google.android.material.button.MaterialButton

import es.selbezo.dgc.domain.model.ObtenerClaveMovilQRModel
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_ACEPTADA_PERO_CADUCADA
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_CADUCADA
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_ERROR_TECNICO
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_PENDIENTE
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_RECHAZADA
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_REQUIERE_REGISTRO
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ActivateDeviceClaveMovilQrState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData

import java.util.Timer
import java.util.TimerTask

import org.kodein.di.generic.instance

class ActivateDeviceClaveMovilQrFragment :
    BaseToolbarsFragment<ActivateDeviceClaveMovilQrState, ActivateDeviceClaveMovilQrViewModel, HomeNavigator.Navigation>() {
    /**
     * Assigned only when event 146 arrives; rellenarTextos and onResume test isInitialized before
     * reading it, because reading an unset lateinit throws.
     */
    private lateinit var obtenerClaveMovilQRModel: ObtenerClaveMovilQRModel
    /**
     * Holds the current one-shot Timer. A cancelled Timer cannot schedule again, so every restart
     * replaces this with a new instance.
     */
    private var timerPeticion: Timer? = null

    /**
     * Kept so the click handlers, the dialog retry and the timer task can reach the view model
     * outside the initialization callback.
     */
    lateinit var vm: ActivateDeviceClaveMovilQrViewModel
    /**
     * Language key passed to every IdiomaUtils lookup. It stays "es" until the first onNormal
     * copies idiomaApp from the state.
     */
    private var idioma = "es"
    private var idiomaUtils = IdiomaUtils()

    override val inputStateKey: String = ActivateDeviceClaveMovilQrState::class.java.name

    override val viewModelSeed: ActivateDeviceClaveMovilQrViewModel by instance()

    override val navigator: HomeNavigator by instance()

    /**
     * Buttons are disabled and click listeners attached before loadData runs, so nothing can be
     * tapped until event 146 delivers the model and enableButtons runs.
     */
    override fun onInitializedWithToolbarsManagement(
        viewModel: ActivateDeviceClaveMovilQrViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
        setUpView()
        loadData()
    }

    /**
     * Runs on every normal state, so the texts and the host toolbar are rebuilt whenever the
     * language or state changes. The cast assumes the host activity is MainActivity.
     */
    override fun onNormal(data: ActivateDeviceClaveMovilQrState) {
        idioma = data.idiomaApp
        rellenarTextos()

        val main: MainActivity = activity as MainActivity
        main.setScreenFlow(0)
        main.setupAppBar(
            ToolbarModel(
                true,
                false,
                idiomaUtils.getAnadirUsuario(idioma),
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                null,
                false,
                false
            )
        )
        main.setupBottomNavigation(false, -1)
    }

    /**
     * Cancelling before super means no status check is left scheduled while the screen is not in
     * the foreground, including while the user is in the authentication app.
     */
    override fun onPause() {
        stopTimer()
        super.onPause()
    }

    /**
     * Before event 146 there is no token or timestamp for the timer task to send, so polling
     * restarts only once the model is set.
     */
    override fun onResume() {
        if (::obtenerClaveMovilQRModel.isInitialized) {
            resetTimer()
        }
        super.onResume()
    }

    /**
     * Intentionally empty, so no loading UI is shown for this screen.
     */
    override fun onLoading(data: EmaExtraData) {

    }

    override fun onError(error: Throwable): Boolean = false


    /**
     * Fills every label from IdiomaUtils in the current language. The verification value shows
     * "---" until the model arrives, and event 146 then overwrites it directly.
     */
    private fun rellenarTextos() {
        requireView().findViewById<ImageView>(R.id.ivClaveMovil)
            .setContentDescription(idiomaUtils.getClaveMovil(idioma))
        requireView().findViewById<TextView>(R.id.tvCodigoVerificacion).text =
            idiomaUtils.getCodigoVerificacion(idioma)
        requireView().findViewById<TextView>(R.id.tvCodigoVerificacionValor).text =
            if (::obtenerClaveMovilQRModel.isInitialized) obtenerClaveMovilQRModel.codigoVerificacion else "---"
        requireView().findViewById<TextView>(R.id.tvTituloSiTieneAppActiva).text =
            idiomaUtils.getSiTieneLaAppClave(idioma)
        requireView().findViewById<TextView>(R.id.tvMensajePasoUno).text =
            idiomaUtils.getPasoUnoAccederDirectamente(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbAccederConClave).text =
            idiomaUtils.getAccederConAppClave(idioma)
        requireView().findViewById<TextView>(R.id.tvMensajePasoDos).text =
            idiomaUtils.getPasoDosConfirmeAutenticacion(idioma)
        requireView().findViewById<TextView>(R.id.tvMensajePasoTres).text =
            idiomaUtils.getPasoTresNoCierrePantalla(idioma)
        // The localized strings carry HTML markup, so they are rendered with HtmlCompat in legacy
        // mode instead of being set as plain text.
        requireView().findViewById<TextView>(R.id.tvBannerActivarClave).text =
            HtmlCompat.fromHtml(
                idiomaUtils.getSiNoPuedeAccedeConLaOpcionAnterior(idioma),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        requireView().findViewById<MaterialButton>(R.id.mbContinuar).text =
            idiomaUtils.getContinuar(idioma)
        requireView().findViewById<TextView>(R.id.tvAccediendoConClave).text =
            HtmlCompat.fromHtml(
                idiomaUtils.getTrasConfirmarLaPeticionEnAppClave(idioma),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
    }

    /**
     * Dispatches view model events by type code; unmatched types fall through to the base class
     * handler.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            // First arrival of the model: unlocks the buttons, stores the model, shows its
            // verification code and starts polling.
            146 -> {
                enableButtons()
                obtenerClaveMovilQRModel = data.extraData as ObtenerClaveMovilQRModel
                (requireView().findViewById<TextView>(R.id.tvCodigoVerificacionValor)).text =
                    obtenerClaveMovilQRModel.codigoVerificacion

                // resetTimer, rather than startTimer, cancels any earlier timer first, so a
                // repeated 146 event cannot leave two checks pending.
                resetTimer()
            }

            // Stops polling with no dialog and no navigation.
            147 -> stopTimer()
            // Re-arms the one-shot timer, so checks continue about 3 seconds after each pending
            // answer. For example, with the model arriving at 0 s and quick replies, checks fire
            // near 3 s, 6 s and 9 s, until a different event type arrives.
            EVENT_PETICION_CLAVE_MOVIL_PENDIENTE -> resetTimer()
            // Informational message: the dialog shows extraData as text, and dismissing it leaves
            // the screen and polling state unchanged.
            EVENT_SERVER_MESSAGE_AVISO -> DialogManager().getBasicDialog(
                title = idiomaUtils.getAviso(idioma),
                message = data.extraData.toString(),
                positiveButtonText = idiomaUtils.getAceptar(idioma),
                positiveListener = { dialog, _ -> dialog.dismiss() },
                context = requireContext()
            ).show()


            // Same dialog shape as the error message, but accepting also asks the host activity to
            // restart the app.
            EVENT_REINICIAR_APP -> DialogManager().getBasicDialog(
                title = idiomaUtils.getPalabraError(idioma),
                message = data.extraData.toString(),
                positiveButtonText = idiomaUtils.getAceptar(idioma),
                positiveListener = { dialog, _ ->
                    dialog.dismiss()
                    (activity as MainActivity).reiniciarApp()
                },
                context = requireContext()
            ).show()

            EVENT_SERVER_MESSAGE_ERROR -> DialogManager().getBasicDialog(
                title = idiomaUtils.getPalabraError(idioma),
                message = data.extraData.toString(),
                positiveButtonText = idiomaUtils.getAceptar(idioma),
                positiveListener = { dialog, _ -> dialog.dismiss() },
                context = requireContext()
            ).show()

            // These three codes share a generic error dialog keyed by the code's text; dismissing
            // it navigates back from this screen.
            28301, 28303, 28304 -> DialogManager().getGenericErrorDialog(
                requireContext(),
                data.type.toString(), idioma
            ) { dialog, _ -> dialog.dismiss(); requireNotNull(activity as MainActivity).onBackPressed() }.show()


            // Terminal outcomes use non-cancelable dialogs, so the user can leave only through the
            // accept button, which navigates back. No timer is re-armed on these paths, so polling
            // ends.
            EVENT_PETICION_CLAVE_MOVIL_RECHAZADA -> {
                DialogManager().getBasicDialogNotCancelable(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getUsuarioHaRechazadoPeticion(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).onBackPressed()
                    },
                    context = requireContext()

                ).show()
            }

            EVENT_PETICION_CLAVE_MOVIL_CADUCADA -> {
                DialogManager().getBasicDialogNotCancelable(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getPeticionAutenticacionCaducada(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).onBackPressed()
                    },
                    context = requireContext()

                ).show()
            }

            EVENT_PETICION_CLAVE_MOVIL_ACEPTADA_PERO_CADUCADA -> {
                DialogManager().getBasicDialogNotCancelable(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getNoPosibleContinuarPeticionAuten(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).onBackPressed()
                    },
                    context = requireContext()

                ).show()
            }

            EVENT_PETICION_CLAVE_MOVIL_REQUIERE_REGISTRO -> {
                DialogManager().getBasicDialogNotCancelable(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getServicioNivelRegistroPresencial(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).onBackPressed()
                    },
                    context = requireContext()

                ).show()
            }

            // Besides going back, this dialog offers a retry that sends one immediate status check
            // with the stored timestamp and token. Whether polling resumes depends on the event
            // that check produces.
            EVENT_PETICION_CLAVE_MOVIL_ERROR_TECNICO -> {
                DialogManager().getBasicDialogNotCancelable(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getErrorPeticionAutenticacion(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).onBackPressed()
                    },
                    negativeButtonText = idiomaUtils.getReintentar(idioma),

                    negativeListener = { dialog, _ ->
                        dialog.dismiss()
                        vm.validarClaveMovilQr(
                            obtenerClaveMovilQRModel.timeStampAlta, obtenerClaveMovilQRModel.tokenClaveMovil
                        )
                    },
                    context = requireContext()
                ).show()
            }

            else -> super.onSingleEvent(data)
        }
    }

    private fun setUpView() {
        desiableButtons()
        // Debounced so a rapid double tap cannot launch the external app twice. The step list is
        // swapped for the "accessing" panel before the launch, so that panel is what the user sees
        // on return.
        requireView().findViewById<MaterialButton>(R.id.mbAccederConClave)
            .onDebouncedClick {
                requireView().findViewById<LinearLayout>(R.id.llPasosAccederConClave).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.llAccediendoConClave).visibility =
                    View.VISIBLE
                openClaveMovil()
            }
        // Hands the current language to the view model's navigation to user identification.
        requireView().findViewById<MaterialButton>(R.id.mbContinuar).onDebouncedClick {
            vm.goToUserIdentify(idioma)
        }
    }

    private fun loadData() {
        vm.loadData()
    }

    // Checks the QR authentication status once, 3 seconds from now
    private fun startTimer() {
        // A fresh Timer is created because stopTimer cancels the old one for good. The task runs
        // on the Timer's own background thread, not the main thread, so validarClaveMovilQr is
        // called off the UI thread.
        timerPeticion = Timer()
        (timerPeticion as Timer).schedule(object : TimerTask() {
            override fun run() {
                vm.validarClaveMovilQr(
                    obtenerClaveMovilQRModel.timeStampAlta, obtenerClaveMovilQRModel.tokenClaveMovil
                )
            }
        }, 3000)
    }

    /**
     * Cancel drops the pending task but does not interrupt one already running. The safe call
     * makes this a no-op before the first timer exists.
     */
    private fun stopTimer() {
        timerPeticion?.cancel()
    }

    /**
     * Keeps at most one pending check from this fragment at any time.
     */
    private fun resetTimer() {
        stopTimer()
        startTimer()
    }

    /**
     * The intent is bound to a single app package and carries the model's deep link. The new-task
     * flag starts that app in its own task rather than on this activity's back stack.
     */
    private fun openClaveMovil() {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                `package` = "es.selbezo.pin24h"
                data = Uri.parse(obtenerClaveMovilQRModel.deepLink)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            ContextCompat.startActivity(requireContext(), intent, null)
        } catch (e: ActivityNotFoundException) {
            notInstaledClaveMovil()
        }
    }

    /**
     * A device whose manufacturer string matches exactly gets a dialog to choose between two
     * stores; every other device opens the first store directly. Both routes use the same package
     * name as the launch intent.
     */
    private fun notInstaledClaveMovil() {
        if (Build.MANUFACTURER == "HUAWEI") {
            DialogManager().getBasicDialog(
                title = idiomaUtils.getMarketDeAplicaciones(idioma),
                message = idiomaUtils.getSeleccioneEnQueMaketDeAplicaciones(idioma),
                positiveButtonText = idiomaUtils.getGooglePlayStore(),
                positiveListener = { dialog, _ ->
                    dialog.dismiss()
                    UrlUtils.openGooglePlayStore(requireContext(), "es.selbezo.pin24h")
                }, negativeButtonText = idiomaUtils.getHuaweiAppGallery(), negativeListener = { dialog, _ ->
                    dialog.dismiss()
                    UrlUtils.openAppGallery(requireContext(), "es.selbezo.pin24h")
                }, context = requireContext()
            ).show()
        } else {
            UrlUtils.openGooglePlayStore(requireContext(), "es.selbezo.pin24h")
        }
    }

    /**
     * Disabled buttons are also dimmed to 0.75 alpha so their state is visible; enableButtons
     * reverses both changes.
     */
    private fun desiableButtons() {
        requireView().findViewById<MaterialButton>(R.id.mbAccederConClave).isEnabled = false
        requireView().findViewById<MaterialButton>(R.id.mbContinuar).isEnabled = false
        requireView().findViewById<MaterialButton>(R.id.mbAccederConClave).alpha = 0.75f
        requireView().findViewById<MaterialButton>(R.id.mbContinuar).alpha = 0.75f
    }

    /**
     * Called only from event 146, so the buttons become usable only once a model with a deep link
     * exists for openClaveMovil to read.
     */
    private fun enableButtons() {
        requireView().findViewById<MaterialButton>(R.id.mbAccederConClave).isEnabled = true
        requireView().findViewById<MaterialButton>(R.id.mbContinuar).isEnabled = true
        requireView().findViewById<MaterialButton>(R.id.mbAccederConClave).alpha = 1f
        requireView().findViewById<MaterialButton>(R.id.mbContinuar).alpha = 1f
    }


    /**
     * Layout that supplies every view ID looked up with requireView in this fragment.
     */
    override fun getFragmentLayout(): Int = R.layout.fragment_activate_device_clave_movil_qr
}
