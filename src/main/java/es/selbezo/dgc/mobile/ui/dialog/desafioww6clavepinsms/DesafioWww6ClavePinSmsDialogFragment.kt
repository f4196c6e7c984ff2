/*
 * Shows a dialog that asks for the PIN sent by SMS, checks its length and hands it to the view
 * model through one of three flows chosen by TipoFlujoCentralizado. The caller builds it with the
 * view model and calls setData and setCallback before it is shown, because onViewCreated and the
 * click handlers read the fields these fill. A countdown of up to one minute runs while the dialog
 * is open, and onFinish reveals the resend button, which asks the view model for a new SMS. Each
 * result from the view model's LiveData either reports new cookies through the callback, opens a
 * restart dialog for error code 3500, or closes this dialog and passes the error on.
 */
package es.selbezo.dgc.mobile.ui.dialog.desafioww6clavepinsms

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseViewModel
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaBaseState

import java.util.Locale
import java.util.concurrent.TimeUnit

class DesafioWww6ClavePinSmsDialogFragment constructor() :
    DialogFragment() {

    /**
     * Set only by the caller's constructor; the system recreates the dialog without it.
     */
    private lateinit var viewModel: BaseViewModel<EmaBaseState, HomeNavigator.Navigation>

    /**
     * Constructor the caller must use; the no-argument one lets the system recreate the fragment,
     * which then closes itself in onViewCreated.
     */
    constructor(viewModel: BaseViewModel<EmaBaseState, HomeNavigator.Navigation>) : this() {
        this.viewModel = viewModel
    }

    /**
     * Both lateinit fields throw UninitializedPropertyAccessException if read before setCallback
     * or setData has run.
     */
    private lateinit var callback: IDesafioWww6ClavePinSmsDialogCallback
    private lateinit var tipoFlujoCentralizado: TipoFlujoCentralizado
    /**
     * Passed unchanged to the additional-ID view model calls.
     */
    private var cualTitular: Int = 0
    /**
     * Remaining countdown milliseconds, updated on every tick and saved under "tiempoRestante"; 0
     * means a full minute.
     */
    var millisUntilFinishedAux: Long = 0
    var idiomaUtils: IdiomaUtils = IdiomaUtils()
    /**
     * Language code used for each text lookup in this dialog; it stays "es" until setData replaces
     * it.
     */
    var idioma: String = "es"
    private var nif: String = ""
    private var codigo: String = ""
    private var movil: String = ""
    /**
     * Session cookies sent with every validation and resend request; onReenviarPinSms replaces
     * them.
     */
    private var cookies: String = ""
    private var countDownTimer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.dialog_desafio_www6_clave_pin_sms,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system (device turned, process restored): its view model, data and
        // callback are gone, so it closes.
        if (!::viewModel.isInitialized) {
            dismiss()
            return
        }
        savedInstanceState?.let {
            millisUntilFinishedAux = it.getLong("tiempoRestante")
        }

        loadData()
        setEvents()
        // Full screen width and content height; the !! throws if the fragment has no dialog
        // window.
        dialog?.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back presses and outside touches no longer close it, so only ivClose or a result handled
        // below does.
        isCancelable = false
        setObservableData()
    }

    private fun loadData() {
        rellenarTextos(idioma)
        startCountDown()
    }

    private fun rellenarTextos(idiomaApp: String) {
        requireView().findViewById<ImageView>(R.id.ivClose).contentDescription = idiomaUtils.getCerrar(idiomaApp)
        requireView().findViewById<TextView>(R.id.tvTitle).text = idiomaUtils.getAcceder(idiomaApp)
        requireView().findViewById<TextInputLayout>(R.id.tilNif).hint = idiomaUtils.getNif(idiomaApp)
        requireView().findViewById<TextInputLayout>(R.id.tilCodigo).hint = idiomaUtils.getCodigo(idiomaApp)
        requireView().findViewById<TextInputLayout>(R.id.tilPin).hint = idiomaUtils.getPin(idiomaApp)
        requireView().findViewById<MaterialButton>(R.id.mbAcceder).text = idiomaUtils.getAcceder(idiomaApp)
        requireView().findViewById<MaterialButton>(R.id.mbClavePinSmsLoginBanner).text = idiomaUtils.getReenviarSms(idiomaApp)
        requireView().findViewById<TextInputEditText>(R.id.tietNif).setText(nif)
        requireView().findViewById<TextInputEditText>(R.id.tietCodigo).setText(codigo)
        // The phone number is appended directly after the translated sentence, with no separator
        // added here.
        val mensaje = String.format("%s%s", idiomaUtils.getEnviadoSmsConElPin(idiomaApp), movil)
        requireView().findViewById<TextView>(R.id.tvMensajeSms).text = mensaje
    }

    fun setData(data: DesafioWww6ClavePinSmsDialogData) {
        idioma = data.idiomaApp
        nif = data.nif
        codigo = data.codigo
        movil = data.movil
        cookies = data.cookies
        tipoFlujoCentralizado = data.tipoFlujoCentralizado
        cualTitular = data.cualTitular
    }

    /**
     * The timer is built once per instance; later calls restart that same timer from the length it
     * was built with, not from millisUntilFinishedAux.
     */
    private fun startCountDown() {
        if (countDownTimer == null) {
            // Resume from the saved remaining time, otherwise start a fresh 60 s countdown
            val milis = if (millisUntilFinishedAux == 0L) 60000L else millisUntilFinishedAux
            // Ticks every 1000 ms until the chosen length runs out.
            countDownTimer = object : CountDownTimer(milis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    millisUntilFinishedAux = millisUntilFinished
                    // Seconds within the current minute, zero-padded: 45300 ms gives 45 - 0 =
                    // "45", and a tick at 60000 ms gives 60 - 60 = "00".
                    val cuentaAtrasSegundos = String.format(
                        Locale.getDefault(), "%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    )
                    // "{0}" in the translated text becomes those seconds, and the result is
                    // rendered as HTML.
                    val texto = idiomaUtils.getSiNoRecibeElSmsSeg(idioma).replace("{0}", cuentaAtrasSegundos)
                    requireView().findViewById<TextView>(R.id.tvClavePinSmsLoginBanner).text =
                        HtmlCompat.fromHtml(texto, 0)
                }

                // When time runs out, the wording without seconds replaces the countdown and the
                // resend button appears.
                override fun onFinish() {
                    requireView().findViewById<TextView>(R.id.tvClavePinSmsLoginBanner).text =
                        HtmlCompat.fromHtml(
                            idiomaUtils.getSiNoRecibeElSms(idioma),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    requireView().findViewById<MaterialButton>(R.id.mbClavePinSmsLoginBanner).visibility =
                        View.VISIBLE
                }
            }
        }

        // Cancelling first drops the pending ticks of a run already in progress before starting
        // again.
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    private fun setEvents() {

        requireView().findViewById<MaterialButton>(R.id.mbAcceder).onDebouncedClick {
            // The PIN is trimmed and upper-cased before the checks, so " ab1 " is sent as "AB1".
            val pin = requireView().findViewById<TextInputEditText>(R.id.tietPin).text.toString()
                .trim().uppercase()
            // An empty PIN or one shorter than 3 characters only puts an error on the field; 3 or
            // more clears the error and sends the request.
            if (pin.isEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.tilPin).error =
                    idiomaUtils.getMensajePinVacio(idioma)
            } else if (pin.length < 3) {
                requireView().findViewById<TextInputLayout>(R.id.tilPin).error =
                    idiomaUtils.getMensajePinIncompleto(idioma)
            } else {
                requireView().findViewById<TextInputLayout>(R.id.tilPin).error = null
                // Each flow calls a different view model method; only FLOW_ID_ADICIONALES also
                // passes nif and cualTitular.
                when (tipoFlujoCentralizado) {
                    TipoFlujoCentralizado.FLOW_WWW6 -> viewModel.flujoCentralizadoWww6ValidarClavePinSms(
                        codigo,
                        pin,
                        cookies
                    )
                    TipoFlujoCentralizado.FLOW_ID_ADICIONALES -> viewModel.flujoCentralizadoObtenerCookiesIdsAdicionalesValidarPinAdicionales(
                        nif, codigo, pin, cookies, cualTitular
                    )
                    TipoFlujoCentralizado.FLOW_ID_ADICIONALES_DESAFIO_CLAVE_MOVIL -> viewModel.flujoCentralizadoIdsAdicionalesValidarClavePinSms(
                        codigo, pin, cookies
                    )

                }

            }
        }

        // Resending hides the whole banner and asks for a new SMS with true as the third argument;
        // nothing here restarts the countdown.
        requireView().findViewById<MaterialButton>(R.id.mbClavePinSmsLoginBanner).onDebouncedClick {
            requireView().findViewById<LinearLayout>(R.id.llClavePinSmsLoginBanner).visibility =
                View.GONE
            when (tipoFlujoCentralizado) {
                TipoFlujoCentralizado.FLOW_WWW6 -> viewModel.flujoCentralizadoWww6ObtenerPinSms(
                    nif,
                    cookies,
                    true
                )
                TipoFlujoCentralizado.FLOW_ID_ADICIONALES -> viewModel.flujoObtenerCookiesIdsAdicionalesObtenerPinSms(
                    nif, cookies, true, cualTitular
                )
                TipoFlujoCentralizado.FLOW_ID_ADICIONALES_DESAFIO_CLAVE_MOVIL -> viewModel.flujoCentralizadoIdsAdicionalesObtenerPinSms(
                    nif, cookies, true, cualTitular
                )

            }
        }

        // Closes first and then notifies the caller; this throws if setCallback was never called.
        requireView().findViewById<ImageView>(R.id.ivClose).onDebouncedClick {
            dismiss()
            callback.onCloseCliked()
        }

    }

    /**
     * Saves the remaining time under the same key that onViewCreated reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("tiempoRestante", millisUntilFinishedAux)
    }

    fun setCallback(callback: IDesafioWww6ClavePinSmsDialogCallback) {
        this.callback = callback
    }

    private fun setObservableData() {
        viewModel.initializeLiveDataDesafioWww6ClavePinSms()
        // The observer follows the view lifecycle, so it stops when the view is destroyed.
        viewModel.messageDesafioWww6ClavePinSms.observe(viewLifecycleOwner) {
            // Statuses other than "OK" and "KO" are ignored.
            when (it.status) {
                "OK" -> {
                    // On success the dialog does not close itself; the caller gets the new cookies
                    // and decides what happens next.
                    callback.onPeticionValidada(it.cookies)
                }
                "KO" -> {
                    // Code 3500 leaves this dialog open beneath an error dialog whose accept
                    // button restarts the app; the cast requires the host activity to be
                    // MainActivity.
                    if (it.codigo_error == "3500") {
                        val manager = DialogManager()
                        val dialog = manager.getBasicDialog(
                            title = idiomaUtils.getPalabraError(idioma), message = it.mensaje,
                            positiveButtonText = idiomaUtils.getAceptar(idioma), positiveListener = { d, _ ->
                                d.dismiss()
                                (activity as MainActivity).reiniciarApp()
                            },
                            context = requireContext()
                        )
                        dialog.show()
                    } else {
                        // Any other KO closes this dialog and leaves the error to the view model's
                        // standard handling, tagged with this class name.
                        dismiss()
                        viewModel.manageStandardKoResponse(
                            it,
                            DesafioWww6ClavePinSmsDialogFragment::class.java.name
                        )
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Used after a resend: it replaces the code and cookies used by later validations, shows the
     * new code and puts the phone-number message in bold.
     */
    fun onReenviarPinSms(codigoReenviar: String, cookiesReenviar: String) {
        this.codigo = codigoReenviar
        this.cookies = cookiesReenviar
        requireView().findViewById<TextInputEditText>(R.id.tietCodigo).setText(this.codigo)
        requireView().findViewById<TextView>(R.id.tvMensajeSms).text = Html.fromHtml(
            "<b>${
                String.format(
                    "%s%s",
                    idiomaUtils.getEnviadoOtroSmsConElPin(idioma),
                    movil
                )
            }</b>", 0
        )
    }

    /**
     * Cancelling the timer first stops later ticks from calling requireView once the view is gone.
     */
    override fun onDestroyView() {
        countDownTimer?.cancel()
        super.onDestroyView()
    }
}
