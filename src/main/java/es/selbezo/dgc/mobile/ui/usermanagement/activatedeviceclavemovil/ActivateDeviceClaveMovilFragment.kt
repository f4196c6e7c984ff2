/*
 * Screen for the mobile-key activation step: it either asks the view model to activate by SMS or
 * sends the user on to the PIN screen, depending on whether a holder already exists. onNormal
 * copies the incoming state into local fields, fills the texts, sets up the toolbar and asks the
 * view model to load data for the cookies and NIF. When single event 148 delivers an
 * ObtenerClaveMovilModel, its verification code is shown and a one-shot Timer calls
 * validarClaveMovil three seconds later. Each pending result restarts that Timer, so validation
 * repeats until another event stops it or ends in a dialog. A separate one-minute countdown
 * updates a banner text and reveals the action button when it finishes.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.activatedeviceclavemovil

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.text.HtmlCompat
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.model.ObtenerClaveMovilModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.mobile.EVENT_OBTENER_CLAVE_MOVIL_KO
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_ACEPTADA_PERO_CADUCADA
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_CADUCADA
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_ERROR_TECNICO
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_PENDIENTE
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_RECHAZADA
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_REQUIERE_REGISTRO
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_STOP_TIMER_VALIDAR_CLAVE_MOVIL
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.state.ActivateDeviceClaveMovilState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_activate_device_clave_movil.*
import org.kodein.di.generic.instance

class ActivateDeviceClaveMovilFragment :
    BaseToolbarsFragment<ActivateDeviceClaveMovilState, ActivateDeviceClaveMovilViewModel, HomeNavigator.Navigation>() {

    /**
     * Uses the fully qualified name of the state class as the key for the incoming state.
     */
    override val inputStateKey = ActivateDeviceClaveMovilState::class.java.name

    /**
     * Both the view model seed and the navigator are injected through Kodein with `by instance()`.
     */
    override val viewModelSeed: ActivateDeviceClaveMovilViewModel by instance()
    override val navigator: HomeNavigator by instance()

    /**
     * Set in onInitializedWithToolbarsManagement; the click handler, the retry dialog and the
     * timer task all read it, and reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vm: ActivateDeviceClaveMovilViewModel
    var idiomaUtils = IdiomaUtils()
    /**
     * Stays "es" until onNormal replaces it with the app language from the state.
     */
    var idioma = "es"

    /**
     * Decides which texts are shown and whether the banner button requests SMS activation or goes
     * to the PIN screen.
     */
    private var tenemosTitular: Boolean = false
    /**
     * These fields are copied from the state in onNormal and passed unchanged to the view model
     * calls.
     */
    private var nif = ""
    private var cookiesWww12 = ""
    private var date = ""
    private var support = ""
    private var azul = ""
    private var fechaNie = ""
    private var continueToSubmitDeclaration = false
    private var ejercicio = ""
    private var activadoAppClave = false
    private var accion = ""
    private var idElemento = ""
    private var declaraciones: MutableList<DeclaracionModel> = mutableListOf()
    private var payType = ""
    private var declaracion = DeclaracionModel()

    /**
     * Set only by event 148. onResume checks isInitialized before using it, but the timer task and
     * the retry button read it directly.
     */
    private lateinit var obtenerClaveMovilModel: ObtenerClaveMovilModel
    /**
     * A new java.util.Timer is created on every startTimer, because a cancelled Timer cannot
     * schedule again; its task runs on the Timer's own background thread.
     */
    private var timerPeticion: Timer? = null

    /**
     * Remaining countdown time in milliseconds, saved under "tiempoRestante"; a value of 0 makes
     * the countdown start from a full minute.
     */
    var millisUntilFinishedAux: Long = 0
    /**
     * Created on the first startCountDown call, and later calls reuse the same object.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_activate_device_clave_movil
    }

    override fun onInitializedWithToolbarsManagement(
        viewModel: ActivateDeviceClaveMovilViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
        setUpView()
    }

    /**
     * Fields are copied before rellenarTextos and loadData because both read idioma,
     * tenemosTitular, nif and cookiesWww12.
     */
    override fun onNormal(data: ActivateDeviceClaveMovilState) {
        idioma = data.idiomaApp

        tenemosTitular = data.tenemosTitular
        nif = data.nif
        cookiesWww12 = data.cookiesWww12
        date = data.date
        support = data.support
        azul = data.azul
        fechaNie = data.fechaNie
        continueToSubmitDeclaration = data.continueToSubmitDeclaration
        ejercicio = data.ejercicio
        activadoAppClave = data.activadoAppClave
        accion = data.accion
        idElemento = data.idElemento
        declaraciones = data.declaraciones
        payType = data.payType
        declaracion = data.declaracion

        rellenarTextos()

        (activity as MainActivity).apply {
            setScreenFlow(0)
            setupAppBar(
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
            // Hides the bottom navigation on this screen.
            setupBottomNavigation(false, -1)
        }

        // Runs last, so the view model receives the cookies and NIF just taken from the state.
        loadData()
    }

    override fun onLoading(data: EmaExtraData) {
    }

    override fun onPause() {
        // Cancels the pending validation so that no request fires while the screen is paused.
        stopTimer()
        super.onPause()
    }

    override fun onResume() {
        // Polling resumes only after a verification code has arrived; otherwise the timer task
        // would read the uninitialised lateinit and throw on the Timer thread.
        if (::obtenerClaveMovilModel.isInitialized) {
            resetTimer()
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restores the remaining countdown time; startCountDown reads it only when it creates the
        // CountDownTimer.
        savedInstanceState?.let {
            millisUntilFinishedAux = it.getLong("tiempoRestante")
        }
    }

    override fun onDestroyView() {
        // Stops further ticks, which would otherwise write to views that no longer exist.
        countDownTimer?.cancel()

        super.onDestroyView()
    }

    private fun rellenarTextos() {
        tvStepperIdentificacion.text = idiomaUtils.getIdentificarUsuario(idioma)
        tvStepperActivacion.text = if (tenemosTitular) idiomaUtils.getAnadirUsuario(idioma)
        else idiomaUtils.getActivarDispositivo(idioma)
        ivClaveMovil.contentDescription = idiomaUtils.getClaveMovil(idioma)
        tvCodigoVerificacion.text = idiomaUtils.getCodigoVerificacion(idioma)
        // Placeholder until event 148 supplies the real verification code.
        tvCodigoVerificacionValor.text = "---"
        tilNif.hint = idiomaUtils.getNif(idioma)
        tvStepsActivacion.text = idiomaUtils.getStepsAccederClaveMovil(idioma)
        mbActivarClaveBanner.text =
            if (tenemosTitular) idiomaUtils.getAnadirPorSms(idioma) else idiomaUtils.getActivarPorSms(
                idioma
            )
        tietNif.setText(nif)
    }

    override fun onError(error: Throwable): Boolean {
        return false
    }

    /**
     * Dispatches on the event type. Most outcomes show a non-cancelable dialog whose only button
     * dismisses it and navigates back; unmatched types go to the base class.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            EVENT_SERVER_MESSAGE_ERROR -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    "${data.extraData}",
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ -> dialog.dismiss() },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }

            // Serious error: the app is restarted
            EVENT_REINICIAR_APP -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    "${data.extraData}",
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

            EVENT_SERVER_MESSAGE_AVISO -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    "${data.extraData}",
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ -> dialog.dismiss() },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }

            // Each pending result schedules another validation three seconds later, which turns
            // the one-shot timer into a polling loop.
            EVENT_PETICION_CLAVE_MOVIL_PENDIENTE -> {
                resetTimer()
            }

            // These numeric types are passed as text to the generic error dialog, which then goes
            // back.
            28101, 28103, 28104 -> {
                DialogManager().getGenericErrorDialog(
                    requireContext(),
                    data.type.toString(),
                    idioma,
                    { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        (activity as MainActivity).onBackPressed()
                    }).show()
            }

            // Verification code received: show it and start polling the validation
            148 -> {
                // The cast assumes the payload is an ObtenerClaveMovilModel; any other type throws
                // ClassCastException.
                obtenerClaveMovilModel = data.extraData as ObtenerClaveMovilModel
                tvCodigoVerificacionValor.text = obtenerClaveMovilModel.codigoVerificacion
                // Schedules the first validation three seconds after the code is shown.
                resetTimer()
            }

            EVENT_OBTENER_CLAVE_MOVIL_KO -> {
                // The dialog message comes from the service response rather than from the
                // localized texts.
                val responseService = data.extraData as ResponseServiceModel

                DialogManager().getBasicDialogNotCancelable(
                    idiomaUtils.getError(idioma),
                    responseService.mensaje,
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).onBackPressed()
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }

            EVENT_STOP_TIMER_VALIDAR_CLAVE_MOVIL -> {
                // Cancels any pending validation; it does not touch the countdown banner.
                stopTimer()
            }

            EVENT_PETICION_CLAVE_MOVIL_RECHAZADA -> {
                DialogManager().getBasicDialogNotCancelable(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getUsuarioHaRechazadoPeticion(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).onBackPressed()
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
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
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }

            EVENT_PETICION_CLAVE_MOVIL_ERROR_TECNICO -> {
                DialogManager().getBasicDialogNotCancelable(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getErrorPeticionAutenticacion(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).onBackPressed()
                    },
                    idiomaUtils.getReintentar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        // The retry button validates immediately instead of waiting for the timer;
                        // each later pending result reschedules through resetTimer as usual.
                        vm.validarClaveMovil(
                            tenemosTitular,
                            cookiesWww12,
                            nif,
                            obtenerClaveMovilModel.tokenClaveMovil,
                            continueToSubmitDeclaration,
                            ejercicio,
                            activadoAppClave,
                            accion,
                            idElemento,
                            declaraciones,
                            payType,
                            declaracion
                        )
                    },
                    null,
                    null,
                    requireContext()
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
                    null,
                    null,
                    null,
                    null,
                    requireContext()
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
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }

            else -> super.onSingleEvent(data)
        }
    }

    private fun setUpView() {
        // Debounced so that rapid taps do not send repeated SMS or navigation requests.
        mbActivarClaveBanner.onDebouncedClick {
            if (!tenemosTitular) {
                // Without a holder, the view model is asked to activate by SMS using the identity
                // fields from the state.
                vm.activarPorSms(
                    nif = nif,
                    date = date,
                    support = support,
                    azul = azul,
                    fechaNie = fechaNie,
                    idioma = idioma,
                    cookiesWww12 = cookiesWww12
                )
            } else {
                // With a holder, navigation goes to the PIN screen and carries the declaration
                // context along.
                vm.goToClavePinMovil(
                    idioma,
                    nif,
                    date,
                    support,
                    true,
                    false,
                    continueToSubmitDeclaration,
                    ejercicio,
                    accion,
                    idElemento,
                    declaraciones,
                    payType,
                    declaracion,
                    false,
                    date,
                    "",
                    cookiesWww12
                )
            }
        }

        // The countdown starts as soon as the view is set up, independently of the verification
        // polling.
        startCountDown()
    }

    private fun startCountDown() {
        if (countDownTimer == null) {
            // The duration is either the saved remaining time or 1 × 60 × 1000 = 60,000 ms, with
            // one tick per second.
            countDownTimer = object : CountDownTimer(
                if (millisUntilFinishedAux != 0L) millisUntilFinishedAux else 1 * 60 * 1000L,
                1000
            ) {
                override fun onTick(millisUntilFinished: Long) {
                    // Kept up to date on every tick so that onSaveInstanceState can store it.
                    millisUntilFinishedAux = millisUntilFinished
                    // Gives the seconds within the current minute, zero-padded. For example,
                    // 45,300 ms gives 45 − 0 = "45", and 65,000 ms gives 65 − 60 = "05".
                    val sec = String.format(
                        Locale.getDefault(), "%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(
                                        millisUntilFinished
                                    )
                                )
                    )
                    // The "{0}" placeholder in the localized text is replaced with the seconds,
                    // and the result is parsed as legacy-mode HTML.
                    tvActivarClaveBanner.text = HtmlCompat.fromHtml(
                        idiomaUtils.getSiNoPuedeAccederClaveSeg(idioma).replace("{0}", sec),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }

                override fun onFinish() {
                    tvActivarClaveBanner.text = HtmlCompat.fromHtml(
                        idiomaUtils.getSiNoPuedeAccederClave(idioma),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )

                    // The banner button is made visible only when the countdown ends.
                    mbActivarClaveBanner.visibility = View.VISIBLE
                }
            }
        }

        // Cancelling before starting makes start() begin again from the timer's full duration, so
        // two runs never overlap on the same object.
        countDownTimer?.cancel()

        countDownTimer?.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The key must match the one read in onViewCreated.
        outState.putLong("tiempoRestante", millisUntilFinishedAux)
    }

    private fun loadData() {
        vm.loadData(cookiesWww12, nif)
    }

    // Validates the mobile key once, after a 3 second delay
    private fun startTimer() {
        // Each call replaces the timerPeticion reference, so an earlier Timer must already be
        // cancelled or its task still fires; resetTimer takes care of that.
        timerPeticion = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // Runs off the main thread, three seconds after scheduling, exactly once per
                    // Timer.
                    vm.validarClaveMovil(
                        tenemosTitular,
                        cookiesWww12,
                        nif,
                        obtenerClaveMovilModel.tokenClaveMovil,
                        continueToSubmitDeclaration,
                        ejercicio,
                        activadoAppClave,
                        accion,
                        idElemento,
                        declaraciones,
                        payType,
                        declaracion
                    )
                }
            },
                3000
            )
        }
    }

    private fun stopTimer() {
        // Cancelling discards the scheduled task if it has not yet run, and leaves that Timer
        // unusable.
        timerPeticion?.cancel()
    }

    private fun resetTimer() {
        // Stopping before starting keeps at most one validation pending at a time.
        stopTimer()
        startTimer()
    }
}
