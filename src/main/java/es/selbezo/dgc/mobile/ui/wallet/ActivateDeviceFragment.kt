/*
 * Drives the device-activation screen: it renders state from the view model, requests a PIN by app
 * or SMS, and either shows a Cl@ve Móvil verification code or a PIN entry form. onNormal caches
 * the state values that click handlers, the polling timer and dialog callbacks read later. A
 * one-shot java.util.Timer asks the view model to validate the Cl@ve Móvil request after 3
 * seconds. Each pending result re-arms that timer, so checking continues until another outcome
 * arrives. Separately, a 60-second CountDownTimer drives the SMS banner, and its remaining time is
 * saved to the Bundle under "tiempoRestante".
 */
package es.selbezo.dgc.mobile.ui.wallet

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.InputFilter
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.EVENT_ALERT_OBTENER_PIN
import es.selbezo.dgc.mobile.EVENT_ON_PIN_OBTENIDO
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_ACEPTADA_PERO_CADUCADA
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_CADUCADA
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_ERROR_TECNICO
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_PENDIENTE
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_RECHAZADA
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_REQUIERE_REGISTRO
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SMS_REENVIAR
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ActivateDeviceState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import org.kodein.di.instance

class ActivateDeviceFragment : BaseToolbarsFragment<ActivateDeviceState, ActivateDeviceViewModel, HomeNavigator.Navigation>() {
    override val viewModelSeed: ActivateDeviceViewModel by instance()
    override val navigator: HomeNavigator by instance()
    override val inputStateKey: String = ActivateDeviceState::class.java.name

    /**
     * Set only in onNormal; the button handlers read it, so onNormal must have run before they are
     * clicked or lateinit access throws.
     */
    private lateinit var codigo: String
    private lateinit var cookiesWww12: String
    private lateinit var cookiesWww9: String
    /**
     * Created once by startCountDown and cancelled only in onDestroyView, so the countdown keeps
     * ticking while the fragment is paused.
     */
    private var countDownTimer: CountDownTimer? = null
    private lateinit var datoContraste: String
    private var enviarSmsSeHaPulsado: Boolean = false
    private var isFirstUser: Boolean = false
    /**
     * Last remaining milliseconds reported by onTick; 0 means no saved value, so startCountDown
     * uses the full 60 seconds.
     */
    var millisUntilFinishedAux: Long = 0L
    private var mostrarReenvioSms: Boolean = false
    private lateinit var tipoAutenticacion: String
    private lateinit var usuario: UserModel
    lateinit var vm: ActivateDeviceViewModel
    /**
     * Default language code until onNormal replaces it with the state's language; every
     * IdiomaUtils lookup uses it.
     */
    var idioma: String = "es"
    var idiomaUtils: IdiomaUtils = IdiomaUtils()
    private var movil: String = ""

    /**
     * These three flags are nullable and are tested with "== true" and "!= true", so null counts
     * as not registered, not activated, and PIN not activated.
     */
    private var registradoEnClave: Boolean? = false
    private var activadoAppClave : Boolean? = false
    private var activadoPin: Boolean? = false
    /**
     * Token the polling timer and the retry dialog send to validarClaveMovil; it stays empty until
     * onNormal copies it from the state.
     */
    private var tokenClaveMovil : String = ""
    private var codigoVerificacionClaveMovil : String = ""

    override fun onInitializedWithToolbarsManagement(
        viewModel: ActivateDeviceViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
        setupViews()
    }

    override fun onResume() {
        // Resumes polling only on the Cl@ve Móvil path: user registered and app activated, PIN not
        // activated, and the SMS resend option not shown. This is the same condition as the SMS
        // button check in onNormal, with mostrarReenvioSms negated.
        if(!mostrarReenvioSms && registradoEnClave == true && activadoAppClave == true && activadoPin != true){
            resetTimer()
        }
        super.onResume()
    }

    override fun onPause() {
        // Cancels any scheduled validation so no request is sent while the fragment is in the
        // background; onResume schedules a new one if the conditions still hold.
        stopTimer()
        super.onPause()
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun getFragmentLayout(): Int = R.layout.fragment_activate_device

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the countdown's remaining time; it only takes effect if this runs before
        // startCountDown builds the timer.
        if (savedInstanceState != null) {
            millisUntilFinishedAux = savedInstanceState.getLong("tiempoRestante");
        }
    }

    /**
     * Runs whenever the view model publishes a normal state, so it refreshes texts and cached
     * fields each time, not just once.
     */
    override fun onNormal(data: ActivateDeviceState) {
        //Rellenar textos
        idioma = data.idiomaApp
        this.isFirstUser = data.isFirstUser
        movil = data.movil ?: ""
        rellenarTextos(idioma)

        requireView().findViewById<TextInputEditText>(R.id.tietNif).setText(data.user.nif)
        requireView().findViewById<TextInputEditText>(R.id.tietCodigo).setText(data.codigo)
        requireView().findViewById<TextView>(R.id.tvCodigoVerificacionValor).setText(data.codigoVerificacionClaveMovil)

        this.usuario = data.user
        codigo = data.codigo
        cookiesWww12 = data.cookiesW12
        cookiesWww9 = data.cookiesW9
        tipoAutenticacion = data.tipoAutenticacionServicio
        datoContraste = data.datoContrasteServicio
        registradoEnClave = data.registradoEnClave
        activadoAppClave = data.activadoAppClave
        activadoPin = data.activadoPin
        tokenClaveMovil = data.tokenClaveMovil
        codigoVerificacionClaveMovil = data.codigoVerificacionClaveMovil
        enviarSmsSeHaPulsado = data.enviarSmsSeHaPulsado
        mostrarReenvioSms = data.mostrarReenvioSms

        // Returning users get a PIN request on every onNormal call. The retry in the obtener-PIN
        // alert repeats this call with the cached fields.
        if (!isFirstUser) {
            vm.obtenerPinPorAppOSms(
                this.usuario,
                cookiesWww12,
                data.cookiesW9,
                data.tipoAutenticacionServicio,
                data.datoContrasteServicio,
                data.activadoAppClave
            )
        }

        // Sin código se muestra la verificación por Cl@ve Móvil; con código, la entrada del PIN
        if(codigo.isEmpty()){
            // With an empty code the PIN form and activation button are hidden, leaving only the
            // verification code and the Cl@ve Móvil steps.
            requireView().findViewById<TextView>(R.id.tvCodigoVerificacion).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvCodigoVerificacionValor).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llClaveMovil).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llClavePin).visibility = View.GONE
            requireView().findViewById<MaterialButton>(R.id.mbActivarDispositivo).visibility = View.GONE
            requireView().findViewById<View>(R.id.vActivarDispositivo).visibility = View.GONE
        }else{
            requireView().findViewById<TextView>(R.id.tvCodigoVerificacion).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvCodigoVerificacionValor).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llClaveMovil).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llClavePin).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.mbActivarDispositivo).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.vActivarDispositivo).visibility = View.VISIBLE
        }

        // Only reveals the SMS button and never hides it here; it is hidden by its own click
        // handler, which sets it INVISIBLE.
        if(mostrarReenvioSms && registradoEnClave == true && activadoAppClave == true && activadoPin != true){
            requireView().findViewById<MaterialButton>(R.id.mbSolicitarPinPorSms).visibility = View.VISIBLE
        }

        (activity as MainActivity).setupAppBar(
            ToolbarModel(
                true,
                false,
                idiomaUtils.getActivacionDelDispositivo(idioma),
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
        (activity as MainActivity).setupBottomNavigation(false, -1)
    }

    /**
     * A new Timer is created on each start because a cancelled java.util.Timer cannot schedule
     * again.
     */
    private var timerPeticion: Timer? = null
    /**
     * Schedules a single check 3000 ms from now on the Timer's background thread, not the main
     * thread. Repetition comes from the PENDIENTE event calling resetTimer again.
     */
    private fun startTimer() {
        timerPeticion = Timer()
        timerPeticion?.schedule(object : TimerTask() {
            override fun run() {
                vm.validarClaveMovil(tokenClaveMovil, usuario, cookiesWww12)
            }
        }, 3000)
    }

    private fun stopTimer() {
        timerPeticion?.cancel()
    }

    /**
     * Cancelling first keeps at most one scheduled check per fragment, even if a pending event
     * arrives while a check is already queued.
     */
    private fun resetTimer() {
        stopTimer()
        startTimer()
    }

    /**
     * Maps each one-shot event type from the view model to a dialog, a text update or a timer
     * action; unknown types go to the base class.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            // The message is extraData through a string template, so a null payload is shown as
            // the text "null".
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

            // Same error dialog, but accepting it also restarts the app through MainActivity.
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

            // Offers to request the PIN again. The retry first sets the view model's flag, then
            // repeats the app-or-SMS request with the fields cached by onNormal.
            EVENT_ALERT_OBTENER_PIN -> {
                val passWsErrorMessage = "${data.extraData}"
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    passWsErrorMessage,
                    idiomaUtils.getObtenerPin(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        vm.setHacerLlamadaObtenerPin(true)
                        vm.obtenerPinPorAppOSms(
                            usuario,
                            cookiesWww12,
                            cookiesWww9,
                            tipoAutenticacion,
                            datoContraste,
                            activadoAppClave
                        )
                    },
                    null,
                    null,
                    idiomaUtils.getCancelar(idioma),
                    { dialog, _ -> dialog.dismiss() },
                    requireContext()
                ).show()
            }

            EVENT_SMS_REENVIAR -> {
                // Obtenemos el control
                val textView = requireView().findViewById<TextView>(R.id.tvMensajeSms)
                // "%s%s" just concatenates the localized prefix and the payload, for example
                // prefix plus a phone number, and the result is wrapped in <b> to render bold.
                val msg = java.lang.String.format(
                    "%s%s",
                    idiomaUtils.getEnviadoOtroSmsConElPin(idioma),
                    "${data.extraData}"
                )
                // Ponemos el mensaje en negrita
                textView.text = Html.fromHtml("<b>${msg}</b>")
            }

            // These numeric event types all get the generic error dialog, which receives the type
            // as a string.
            20701, 23601, 24201, 20703, 20704, 23603, 23604, 24203, 24204 ->
                DialogManager().getGenericErrorDialog(requireContext(), data.type.toString(), idioma).show()

            // A still-pending Cl@ve Móvil request schedules another check 3 seconds later.
            EVENT_PETICION_CLAVE_MOVIL_PENDIENTE -> resetTimer()

            // Rejected, expired, accepted-but-expired and registration-required outcomes all use
            // non-cancelable dialogs whose only button returns to the previous screen.
            EVENT_PETICION_CLAVE_MOVIL_RECHAZADA -> {
                DialogManager().getBasicDialogNotCancelable(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getUsuarioHaRechazadoPeticion(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, which ->
                        dialog.dismiss()
                        (activity as MainActivity).onBackPressed()
                    }, null, null, null, null, requireContext()
                ).show()
            }

            EVENT_PETICION_CLAVE_MOVIL_CADUCADA -> {
                DialogManager().getBasicDialogNotCancelable(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getPeticionAutenticacionCaducada(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, which ->
                        dialog.dismiss()
                        (activity as MainActivity).onBackPressed()
                    }, null, null, null, null, requireContext()
                ).show()
            }

            EVENT_PETICION_CLAVE_MOVIL_ACEPTADA_PERO_CADUCADA -> {
                DialogManager().getBasicDialogNotCancelable(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getNoPosibleContinuarPeticionAuten(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, which ->
                        dialog.dismiss()
                        (activity as MainActivity).onBackPressed()
                    }, null, null, null, null, requireContext()
                ).show()
            }

            EVENT_PETICION_CLAVE_MOVIL_REQUIERE_REGISTRO -> {
                DialogManager().getBasicDialogNotCancelable(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getServicioNivelRegistroPresencial(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, which ->
                        dialog.dismiss()
                        (activity as MainActivity).onBackPressed()
                    }, null, null, null, null, requireContext()
                ).show()
            }

            // Technical error offers two choices: going back, or retrying validation immediately
            // on the main thread without the 3-second delay.
            EVENT_PETICION_CLAVE_MOVIL_ERROR_TECNICO -> {
                DialogManager().getBasicDialogNotCancelable(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getErrorPeticionAutenticacion(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, which ->
                        dialog.dismiss()
                        (activity as MainActivity).onBackPressed()
                    },
                    idiomaUtils.getReintentar(idioma),
                    { dialog, which ->
                        dialog.dismiss()
                        vm.validarClaveMovil(tokenClaveMovil, usuario, cookiesWww12)
                    },
                    null,
                    null,
                    requireContext()
                ).show()
            }

            // The cast throws ClassCastException if extraData is not a MutableMap.
            EVENT_ON_PIN_OBTENIDO -> showAvisoPinObtenido(data.extraData as MutableMap<*, *>)

            else -> super.onSingleEvent(data)
        }
    }

    /**
     * Called from onInitializedWithToolbarsManagement; it configures the inputs, wires the three
     * buttons and starts the SMS countdown.
     */
    private fun setupViews() {
        requireView().findViewById<TextInputLayout>(R.id.tilNif).endIconMode = TextInputLayout.END_ICON_NONE
        requireView().findViewById<TextInputLayout>(R.id.tilCodigo).endIconMode = TextInputLayout.END_ICON_NONE

        // Appends AllCaps to the filters already set on the PIN field instead of replacing them.
        val filters = requireView().findViewById<TextInputEditText>(R.id.tietPin).filters
        requireView().findViewById<TextInputEditText>(R.id.tietPin).filters =
            filters.plus(InputFilter.AllCaps())

        // The banner retry hides the whole banner, not just its button, then requests the SMS.
        requireView().findViewById<MaterialButton>(R.id.mbReintentarEnvioPinPorSmsBanner).onDebouncedClick {
            requireView().findViewById<LinearLayout>(R.id.llActivateDeviceBanner).visibility = View.GONE
            solicitarPinPorSms()
        }

        requireView().findViewById<MaterialButton>(R.id.mbSolicitarPinPorSms).onDebouncedClick {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            requireView().findViewById<MaterialButton>(R.id.mbSolicitarPinPorSms).visibility = View.INVISIBLE
            solicitarPinPorSms()
        }

        requireView().findViewById<MaterialButton>(R.id.mbActivarDispositivo).onDebouncedClick {
            // Sends the PIN only after format validation, trimmed and uppercased, along with the
            // cached code, user and cookies.
            if (validarFormatoPin())
                vm.validarPin(
                    requireView().findViewById<TextInputEditText>(R.id.tietPin).text?.trim().toString().uppercase(),
                    codigo,
                    usuario,
                    cookiesWww12,
                    isFirstUser,
                    activadoAppClave
                )
        }

        startCountDown()
    }

    /**
     * Asks the view model to resend the PIN by SMS and passes it the button visibility and pressed
     * flags. It also reveals the activation button and its divider so the received PIN can be
     * submitted.
     */
    private fun solicitarPinPorSms() {
        vm.reintentarPorSms(usuario, cookiesWww12)
        vm.botonSmsVisible(false)
        vm.enviarSmsSeHaPulsado(true)
        requireView().findViewById<View>(R.id.vActivarDispositivo).visibility = View.VISIBLE
        requireView().findViewById<MaterialButton>(R.id.mbActivarDispositivo).visibility = View.VISIBLE
    }

    /**
     * Checks run in order on the trimmed, uppercased text. For example, "  ab " becomes "AB",
     * length 2, which fails the minimum of 3 and shows the incomplete message. Passing clears any
     * earlier error.
     */
    private fun validarFormatoPin(): Boolean {
        return when {

            (requireView().findViewById<TextInputEditText>(R.id.tietPin).text?.trim().toString().uppercase()
                .isEmpty()) -> {
                requireView().findViewById<TextInputLayout>(R.id.tilPin).error = idiomaUtils.getMensajePinVacio(idioma)
                false
            }
            (requireView().findViewById<TextInputEditText>(R.id.tietPin).text?.trim().toString().uppercase()
                .count() < 3) -> {
                requireView().findViewById<TextInputLayout>(R.id.tilPin).error =
                    idiomaUtils.getMensajePinIncompleto(idioma)
                false
            }
            else -> {
                requireView().findViewById<TextInputLayout>(R.id.tilPin).error = null
                true
            }
        }
    }

    /**
     * Método que muestra un aviso con el mensaje del PIN
     */
    private fun showAvisoPinObtenido(respuesta: Map<*, *>) {
        // The message comes from the RESPONSE_OBTENER_PIN_MENSAJE key; if the key is absent the
        // dialog gets a null message.
        DialogManager().getBasicDialog(
            idiomaUtils.getAviso(idioma),
            respuesta["RESPONSE_OBTENER_PIN_MENSAJE"] as String?,
            idiomaUtils.getAceptar(idioma),
            { dialog, which -> dialog.dismiss() },
            context = requireContext()
        ).show()
    }

    /**
     * Sets every label from IdiomaUtils for the given language code; onNormal calls it after
     * updating movil so the SMS text shows the current number.
     */
    private fun rellenarTextos(idioma: String) {
        requireView().findViewById<TextInputLayout>(R.id.tilNif).hint = idiomaUtils.getNif(idioma)
        requireView().findViewById<TextInputLayout>(R.id.tilCodigo).hint = idiomaUtils.getCodigo(idioma)
        requireView().findViewById<TextInputLayout>(R.id.tilPin).hint = idiomaUtils.getPin(idioma)
        requireView().findViewById<TextView>(R.id.tvCodigoVerificacion).text = idiomaUtils.getCodigoVerificacion(idioma)
        requireView().findViewById<TextView>(R.id.tvMensajeAccederAppClave).text = idiomaUtils.getStepsAccederClaveMovil(idioma)
        requireView().findViewById<TextView>(R.id.tvBannerActivateDevice).text = idiomaUtils.getNoPuedePorFavorEspere(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbReintentarEnvioPinPorSmsBanner).text = idiomaUtils.getReenviarSms(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbSolicitarPinPorSms).text = idiomaUtils.getActivarConClavePinSms(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbActivarDispositivo).text = idiomaUtils.getActivarDispositivo(idioma)
        requireView().findViewById<TextView>(R.id.tvStepperIdentificacion).text = idiomaUtils.getIdentificarUsuario(idioma)
        requireView().findViewById<TextView>(R.id.tvStepperActivacion).text = idiomaUtils.getActivarDispositivo(idioma)

        //ENVIADO SMS CON EL PIN
        val msg = String.format("%s%s", idiomaUtils.getEnviadoSmsConElPin(idioma), movil)
        // movil is never null here; onNormal replaces a null number with an empty string, leaving
        // only the prefix.
        requireView().findViewById<TextView>(R.id.tvMensajeSms).text = msg
    }

    /**
     * The timer is built only on the first call, so the duration fixed at construction is used for
     * all later restarts.
     */
    private fun startCountDown() {

        if (countDownTimer == null) {
            // For example, a restored 42500 starts the countdown at 42.5 seconds; otherwise it
            // starts at 60000 ms.
            val milis = if (millisUntilFinishedAux != 0L) millisUntilFinishedAux else 60 * 1000L
            countDownTimer = object : CountDownTimer(
                milis,
                1000
            ) {
                override fun onTick(millisUntilFinished: Long) {
                    millisUntilFinishedAux = millisUntilFinished
                    // Seconds within the current minute, zero-padded. For 59400 ms: 59 seconds
                    // minus 0 minutes' seconds gives "59". For exactly 60000 ms: 60 - 60 gives
                    // "00". The value replaces the {0} placeholder.
                    val seconds = String.format(
                        Locale.getDefault(), "%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(
                                        millisUntilFinished
                                    )
                                )
                    )
                    requireView().findViewById<TextView>(R.id.tvActivateDeviceBanner).text = HtmlCompat.fromHtml(
                        idiomaUtils.getSiNoRecibeElSmsSeg(idioma).replace("{0}", seconds),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }

                // When time runs out, the banner switches to the text without a countdown and the
                // resend button appears.
                override fun onFinish() {
                    requireView().findViewById<TextView>(R.id.tvActivateDeviceBanner).text =
                        HtmlCompat.fromHtml(
                            idiomaUtils.getSiNoRecibeElSms(idioma),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    requireView().findViewById<MaterialButton>(R.id.mbReintentarEnvioPinPorSmsBanner).visibility =
                        View.VISIBLE
                }
            }
        }

        // CountDownTimer.start begins again from the full construction duration, so a second call
        // restarts rather than resumes.
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    /**
     * Stores the last ticked remaining time so a recreated fragment can continue the countdown
     * instead of restarting at 60 seconds.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("tiempoRestante", millisUntilFinishedAux)
    }

    override fun onError(error: Throwable): Boolean = false

    override fun onLoading(data: EmaExtraData) {
    }
}
