/*
 * Runs a login step in which the user enters a PIN received by SMS, submits it and is then walked
 * through a mobile-app authentication request. Each state update in onNormal copies the view-model
 * state into local fields and redraws the texts and form, and those fields are later passed back
 * unchanged to the view-model calls. onSingleEvent turns view-model events into dialogs, SMS
 * messages or polling restarts. The polling is a one-shot java.util.Timer that asks the view-model
 * to validate the mobile request every 3 seconds while a pending result keeps coming back. A
 * 60-second CountDownTimer controls when the resend-SMS banner appears, and its remaining time
 * survives recreation through the saved instance state.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.clavepinsmslogin

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.mobile.EVENT_MAX_DEVICES_NUMBER
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_ACEPTADA_PERO_CADUCADA
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_CADUCADA
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_ERROR_TECNICO
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_PENDIENTE
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_RECHAZADA
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_REQUIERE_REGISTRO
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_ALERT_ACTIVAR_CLAVE_MOVIL
import es.selbezo.dgc.mobile.EVENT_SMS_ASKED
import es.selbezo.dgc.mobile.EVENT_SMS_REENVIAR
import es.selbezo.dgc.mobile.EVENT_VALIDAR_CLAVE_MOVIL_FORM_ACTIVAR
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ClavePinSmsLoginState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class ClavePinSmsLoginFragment :
    BaseToolbarsFragment<ClavePinSmsLoginState, ClavePinSmsLoginViewModel, HomeNavigator.Navigation>(){

    override val viewModelSeed: ClavePinSmsLoginViewModel by instance()

    override val navigator: HomeNavigator by instance()

    /**
     * Assigned in onInitializedWithToolbarsManagement. The timer task, the click handlers and the
     * text watcher all call through it, so none of them may run before that callback.
     */
    lateinit var vm: ClavePinSmsLoginViewModel

    /**
     * Read from state in onNormal and passed to every view-model request. lateinit means any use
     * before the first onNormal throws.
     */
    private lateinit var cookiesWww12: String
    private var clave = ""
    private var registradoEnClave: Boolean = false
    private var activadoAppClave: Boolean = false
    private var activadoPin: Boolean = false
    private var continueToSubmitDeclaration: Boolean = false
    private var nif: String = ""
    private var ejercicio: String = ""
    private var accion: String = ""
    private var declaraciones: List<DeclaracionModel> = arrayListOf()
    private var declaracion: DeclaracionModel = DeclaracionModel()
    private var idElemento: String = ""
    private var payType: String = ""
    private var pin: String = ""
    private var tokenClaveMovil: String = ""
    private var codigoVerificacionClaveMovil: String = ""
    /**
     * Gates the validation call inside the timer task. The shown code only ever reads it, so while
     * it stays true every scheduled tick issues the request.
     */
    private var callValidarPeticion: Boolean = true
    /**
     * When true, setContentByLayout shows the resend button. Nothing here hides it again.
     */
    private var mostrarReenvioSms = false
    private var countDownTimer: CountDownTimer? = null
    private var enviarSmsSeHaPulsado: Boolean = false
    private var isConyugeHijo: Boolean = false
    private var datoContraste: String = ""
    private var tipoAutenticacion: String = ""

    /**
     * Last remaining countdown time in milliseconds, updated on every tick and saved under
     * "tiempoRestante". A value of 0 makes startCountDown begin a full 60 seconds.
     */
    internal var millisUntilFinishedAux: Long = 0

    var idioma: String = "es"

    var idiomaUtils = IdiomaUtils()

    override fun getFragmentLayout() = R.layout.fragment_clave_pin_sms_login

    override fun onInitializedWithToolbarsManagement(
        viewModel: ClavePinSmsLoginViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
        setupViews()
    }

    /**
     * Holds the current one-shot polling timer. A cancelled java.util.Timer cannot schedule again,
     * so resetTimer always creates a new one rather than reusing it.
     */
    private var timerPeticion: Timer? = null

    override val inputStateKey: String = ClavePinSmsLoginState::class.java.name

    /**
     * Texts are filled before the fields are copied, so they use the state's language even on the
     * first render. The three activation flags are nullable in the state, and "== true" turns null
     * into false.
     */
    override fun onNormal(data: ClavePinSmsLoginState) {
        idioma = data.idiomaApp
        rellenarTextos(idioma)

        setTitle()

        nif = data.nif
        clave = data.clave
        continueToSubmitDeclaration = data.continueToSubmitDeclaration
        ejercicio = data.ejercicio
        cookiesWww12 = data.cookiesWww12
        registradoEnClave = data.registradoEnClave == true
        activadoAppClave = data.activadoAppClave == true
        activadoPin = data.activadoPin == true
        declaraciones = data.declaraciones
        declaracion = data.declaracion
        payType = data.payType
        accion = data.accion
        idElemento = data.idElemento
        pin = data.pin
        enviarSmsSeHaPulsado = data.enviarSmsSeHaPulsado
        mostrarReenvioSms = data.mostrarReenvioSms
        tokenClaveMovil = data.tokenClaveMovil
        codigoVerificacionClaveMovil = data.codigoVerificacionClaveMovil
        isConyugeHijo = data.isConyuge
        datoContraste = data.datoContraste
        tipoAutenticacion = data.tipoAutenticacion

        // Runs last because it reads the fields just copied from the state.
        setContentByLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(savedInstanceState != null) {
            // Restores the countdown's remaining time after recreation. A missing key yields 0,
            // which restarts the full minute.
            millisUntilFinishedAux = savedInstanceState.getLong("tiempoRestante")
        }
    }

    override fun onDestroyView() {
        // Stops ticks that would otherwise call requireView() after the view is gone and throw.
        // The field is not nulled, so a later startCountDown reuses this same instance.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    /**
     * Re-applied on every state update. The NIF always overwrites its field, while the code and
     * PIN fields are only set when non-empty, so an empty state value leaves whatever the user
     * typed.
     */
    private fun setContentByLayout() {
        requireView().findViewById<TextInputLayout>(R.id.tilNif).endIconMode = TextInputLayout.END_ICON_NONE
        requireView().findViewById<TextInputLayout>(R.id.tilNif).error = null
        requireView().findViewById<TextInputEditText>(R.id.tietNif).setText(nif)
        if(clave.isNotEmpty()){
            requireView().findViewById<TextInputLayout>(R.id.tilCodigo).endIconMode = TextInputLayout.END_ICON_NONE
            requireView().findViewById<TextInputLayout>(R.id.tilCodigo).error = null
            requireView().findViewById<TextInputEditText>(R.id.tietCodigo).setText(clave)
        }

        if(pin.isNotEmpty()){
            requireView().findViewById<TextInputEditText>(R.id.tietPin).setText(pin)
        }

        if (mostrarReenvioSms) {
            requireView().findViewById<MaterialButton>(R.id.mbClavePinSmsLoginBanner).visibility = View.VISIBLE
        }

    }

    /**
     * Schedules one validation request 3 seconds from now on the Timer's own background thread,
     * not the main thread. Repeated polling relies on the view-model emitting a pending event,
     * which calls resetTimer and schedules the next check.
     */
    private fun startTimer() {
        timerPeticion = Timer()
        timerPeticion!!.schedule(object : TimerTask() {
            override fun run() {
                if (callValidarPeticion) {
                    vm.validarPeticionClaveMovilAutenticacion(cookiesWww12, tokenClaveMovil, nif, continueToSubmitDeclaration,
                        ejercicio, activadoAppClave, accion, declaraciones, declaracion, idElemento, payType)
                }
            }
        }, 3 * 1000L)
    }

    /**
     * Safe to call when no timer exists yet. It cancels without clearing the reference.
     */
    private fun stopTimer() {
        timerPeticion?.cancel()
    }

    /**
     * Cancelling first keeps at most one pending check alive when PENDIENTE events or retries
     * arrive close together.
     */
    private fun resetTimer() {
        stopTimer()
        startTimer()
    }

    /**
     * Every dialog text is localized with the current idioma. Unknown event types fall through to
     * the base class.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            EVENT_SERVER_MESSAGE_ERROR -> {
                val dialogManager = DialogManager()
                dialogManager.getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialogInterface, _ -> dialogInterface.dismiss() },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }

            EVENT_SMS_ASKED -> {
                // The phone destination or similar detail arrives in extraData and is appended
                // directly to the localized prefix.
                requireView().findViewById<TextView>(R.id.tvMensajeSms).text = String.format("%s%s",
                    idiomaUtils.getEnviadoSmsConElPin(idioma), data.extraData.toString())
            }

            // The positive button opens an internal browser page for managing devices before
            // closing the dialog, and Cancel only dismisses it.
            EVENT_MAX_DEVICES_NUMBER -> {
                val dialogManager = DialogManager()
                dialogManager.getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getGestionarDispositivos(idioma),
                    { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        vm.abrirNavegadorInterno(requireContext(),
                            "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/GestionCarteraIdentificadoSedeSv",
                            true,
                            "")
                    },
                    null,
                    null,
                    idiomaUtils.getCancelar(idioma),
                    { dialogInterface, _ -> dialogInterface.dismiss() },
                    requireContext()
                ).show()
            }

            // Acknowledging the dialog restarts the whole app through MainActivity rather than
            // just closing the dialog.
            EVENT_REINICIAR_APP -> {
                val dialogManager = DialogManager()
                dialogManager.getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialogInterface, _ ->
                        dialogInterface.dismiss()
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
                val dialogManager = DialogManager()
                dialogManager.getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialogInterface, _ -> dialogInterface.dismiss() },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }

            // Same as EVENT_SMS_ASKED but wrapped in <b> so the resend notice shows in bold.
            EVENT_SMS_REENVIAR -> {
                requireView().findViewById<TextView>(R.id.tvMensajeSms).text =
                    Html.fromHtml("<b>" + String.format("%s%s", idiomaUtils.getEnviadoOtroSmsConElPin(idioma),
                        data.extraData.toString()) + "</b>")
            }

            // These numeric event types are not mapped individually. The type itself is passed as
            // text to the generic error dialog.
            20601, 20701, 21201, 23701, 20603, 20604,
            20703, 20704, 21203, 21204, 23703, 23704 -> {
                val dialogManager = DialogManager()
                dialogManager.getGenericErrorDialog(requireContext(), data.type.toString(), idioma)
            }

            // Still pending: schedule another validation 3 seconds later, which keeps the poll
            // going.
            EVENT_PETICION_CLAVE_MOVIL_PENDIENTE -> {
                resetTimer()
            }

            // This and the next three terminal outcomes use non-cancelable dialogs, so the user
            // must press Accept, which pops back out of this screen.
            EVENT_PETICION_CLAVE_MOVIL_RECHAZADA -> {
                val dialogManager = DialogManager()
                dialogManager.getBasicDialogNotCancelable(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getUsuarioHaRechazadoPeticion(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialogInterface, _ ->
                        dialogInterface.dismiss()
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
                val dialogManager = DialogManager()
                dialogManager.getBasicDialogNotCancelable(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getPeticionAutenticacionCaducada(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        (activity as MainActivity).onBackPressed()
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }

            EVENT_PETICION_CLAVE_MOVIL_ACEPTADA_PERO_CADUCADA -> {
                val dialogManager = DialogManager()
                dialogManager.getBasicDialogNotCancelable(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getNoPosibleContinuarPeticionAuten(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialogInterface, _ ->
                        dialogInterface.dismiss()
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
                val dialogManager = DialogManager()
                dialogManager.getBasicDialogNotCancelable(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getServicioNivelRegistroPresencial(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        (activity as MainActivity).onBackPressed()
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }

            // Offers two choices: Accept leaves the screen, while Retry resumes polling with a
            // fresh 3-second delay.
            EVENT_PETICION_CLAVE_MOVIL_ERROR_TECNICO -> {
                val dialogManager = DialogManager()
                dialogManager.getBasicDialogNotCancelable(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getErrorPeticionAutenticacion(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        (activity as MainActivity).onBackPressed()
                    },
                    idiomaUtils.getReintentar(idioma),
                    { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        resetTimer()
                    },
                    null,
                    null,
                    requireContext()
                ).show()
            }

            // Only informs the user. It neither stops nor starts polling.
            EVENT_SHOW_ALERT_ACTIVAR_CLAVE_MOVIL -> {
                val dialogManager = DialogManager()
                dialogManager.getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getNoTieneActivadaAppClave(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }

            // Form validation passed, so polling of the mobile request begins.
            EVENT_VALIDAR_CLAVE_MOVIL_FORM_ACTIVAR -> {
                resetTimer()
            }

            else -> {
                super.onSingleEvent(data)
            }
        }
    }

    /**
     * Shows the toolbar titled with the add-user text and hides the bottom navigation, with -1
     * meaning no item is selected.
     */
    private fun setTitle() {
        val activity = activity as MainActivity
        activity.setupAppBar(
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
                true,
                null,
                false,
                false
            )
        )
        activity.setupBottomNavigation(false, -1)
    }

    /**
     * Called once from onInitializedWithToolbarsManagement, before any state arrives. Click
     * handlers therefore read the fields at click time, not at setup time.
     */
    private fun setupViews() {


        // Appends AllCaps to the existing filters instead of replacing them, so layout-defined
        // limits such as max length still apply.
        requireView().findViewById<TextInputEditText>(R.id.tietPin).filters +=
            arrayOf(InputFilter.AllCaps())

        requireView().findViewById<TextInputEditText>(R.id.tietPin).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Pushes the trimmed PIN to the view-model on every keystroke, so the state holds
                // it and onNormal can restore it into the field.
                vm.updateStatePin(requireView().findViewById<TextInputEditText>(R.id.tietPin).text.toString().trim())
            }

            override fun afterTextChanged(s: Editable?) { }
        })


        requireView().findViewById<MaterialButton>(R.id.mbClavePinSmsLoginBanner).let{
            it.onDebouncedClick {
                // Requests the PIN SMS again (third argument true), then hides the banner and
                // records in the view-model that the button is hidden and was pressed, so a later
                // state update knows about it.
                vm.onGetClavePinClicked(nif, cookiesWww12, true)
                requireView().findViewById<LinearLayout>(R.id.llClavePinSmsLoginBanner).visibility = View.GONE
                vm.botonSmsVisible(false)
                vm.enviarSmsSeHaPulsado(true)
            }
        }

        requireView().findViewById<MaterialButton>(R.id.mbGetReference).let{
            it.onDebouncedClick {
                // Validated in three cases. Example: "ab" becomes "AB", length 2, so the
                // incomplete message is shown. " abc " becomes "ABC" and is submitted. Blank input
                // shows the empty message.
                val pinMayusculas = requireView().findViewById<TextInputEditText>(R.id.tietPin).text.toString().trim().uppercase()
                if (pinMayusculas.isEmpty()) {
                    requireView().findViewById<TextInputLayout>(R.id.tilPin).error = idiomaUtils.getMensajePinVacio(idioma)
                } else if (pinMayusculas.length < 3) {
                    requireView().findViewById<TextInputLayout>(R.id.tilPin).error = idiomaUtils.getMensajePinIncompleto(idioma)
                } else {
                    requireView().findViewById<TextInputLayout>(R.id.tilPin).error = null
                    // Passes the current fields, the uppercase PIN and the activation flags. The
                    // view-model's reply arrives later as a state update or single event.
                    vm.registerUser(clave, pinMayusculas, nif, continueToSubmitDeclaration, ejercicio, cookiesWww12,
                        registradoEnClave, activadoAppClave, activadoPin, accion, declaraciones, declaracion, idElemento, payType)

                }
            }
        }

        // The countdown starts as soon as the views are set up, before the first state update.
        startCountDown()


    }

    /**
     * Builds the timer only once. The starting time is the restored remaining time when non-zero,
     * otherwise 60000 ms, ticking every second. cancel then start restarts from that starting
     * time, not from the latest tick.
     */
    private fun startCountDown() {
        if(countDownTimer == null) {
            var time = 60000L //milis
            if(millisUntilFinishedAux != 0L) {
                time = millisUntilFinishedAux
            }
            countDownTimer = object : CountDownTimer(time, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    millisUntilFinishedAux = millisUntilFinished
                    // Shows only the seconds within the current minute, as two digits. Example:
                    // 42700 ms gives 42 s minus 0 minutes, so "42". A restored 75000 ms gives 75
                    // minus 60, so "15".
                    val text = String.format(
                        Locale.getDefault(), "%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    )
                    // The localized template contains a {0} placeholder, replaced by the seconds
                    // text. It is parsed as HTML so markup in the template is rendered.
                    requireView().findViewById<TextView>(R.id.tvClavePinSmsLoginBanner).text = HtmlCompat.fromHtml(
                        idiomaUtils.getSiNoRecibeElSmsSeg(idioma).replace("{0}", text), HtmlCompat.FROM_HTML_MODE_LEGACY)
                }

                // When the countdown ends, the banner text switches to the version without
                // seconds, the resend button appears, and the view-model records that the button
                // is visible.
                override fun onFinish() {
                    requireView().findViewById<TextView>(R.id.tvClavePinSmsLoginBanner).text =
                        HtmlCompat.fromHtml(idiomaUtils.getSiNoRecibeElSms(idioma), HtmlCompat.FROM_HTML_MODE_LEGACY)
                    requireView().findViewById<MaterialButton>(R.id.mbClavePinSmsLoginBanner).visibility = View.VISIBLE
                    vm.botonSmsVisible(true)
                }
            }
        }

        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    /**
     * Saves the last tick's remaining time so onViewCreated can resume the countdown instead of
     * restarting from 60 seconds.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("tiempoRestante", millisUntilFinishedAux)
    }


    /**
     * Sets every static label, hint and accessibility description from the language code. The SMS
     * message is reset to the bare prefix without the appended detail.
     */
    private fun rellenarTextos(idioma: String) {

        requireView().findViewById<TextInputLayout>(R.id.tilNif).hint = idiomaUtils.getNif(idioma)
        requireView().findViewById<TextInputLayout>(R.id.tilCodigo).hint = idiomaUtils.getCodigo(idioma)
        requireView().findViewById<TextInputLayout>(R.id.tilPin).hint = idiomaUtils.getPin(idioma)

        requireView().findViewById<MaterialButton>(R.id.mbClavePinSmsLoginBanner).text = idiomaUtils.getReenviarSms(idioma)

        requireView().findViewById<MaterialButton>(R.id.mbGetReference).text = idiomaUtils.getAnadirUsuario(idioma)

        requireView().findViewById<TextView>(R.id.tvStepperIdentificacion).text = idiomaUtils.getIdentificarUsuario(idioma)
        requireView().findViewById<TextView>(R.id.tvStepperActivacion).text = idiomaUtils.getAnadirUsuario(idioma)
        requireView().findViewById<ImageView>(R.id.ivClavePin).contentDescription = idiomaUtils.getClavePin(idioma)

        requireView().findViewById<TextView>(R.id.tvMensajeSms).text = idiomaUtils.getEnviadoSmsConElPin(idioma)

    }

    /**
     * No loading indicator is shown for this screen.
     */
    override fun onLoading(data: EmaExtraData) {}

    /**
     * Returning false leaves error handling to the base class.
     */
    override fun onError(error: Throwable) = false

    /**
     * Polling resumes only in the state where the user is registered and has the app activated but
     * has no PIN activated. Otherwise the timer is left stopped.
     */
    override fun onResume() {
        if (registradoEnClave && activadoAppClave && !activadoPin) {
            resetTimer()
        }
        super.onResume()
    }

    /**
     * Stops polling while the screen is not visible. onResume restarts it with a fresh 3-second
     * delay when the condition holds.
     */
    override fun onPause() {
        stopTimer()
        super.onPause()
    }

}
