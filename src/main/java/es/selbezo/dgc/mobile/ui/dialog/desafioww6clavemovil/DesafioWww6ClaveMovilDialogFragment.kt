/*
 * Shows a non-cancelable dialog while a Cl@ve Móvil authentication request waits to be accepted.
 * It fills localized texts with the NIF and verification code, and runs a countdown that reveals
 * the SMS-PIN button when it ends. Meanwhile it asks the view model to validate the request three
 * seconds after each reset. The caller must build it with a view model and call setCallback and
 * setData before its view is created. The observer of messageDesafioWww6ClaveMovil maps each
 * response status and error code to success, another validation, a warning dialog or the view
 * model's standard KO handling.
 */
package es.selbezo.dgc.mobile.ui.dialog.desafioww6clavemovil

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment

import com.google.android.material.textfield.TextInputLayout

import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseViewModel
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaBaseState

import kotlinx.android.synthetic.main.dialog_desafio_www6_clave_movil.view.*

import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * The no-argument constructor is the one the framework uses when it recreates fragments, which
 * leaves viewModel unset and triggers the self-dismiss in onViewCreated.
 */
class DesafioWww6ClaveMovilDialogFragment() : DialogFragment() {

    /**
     * Set only by the caller's constructor; the system recreates the dialog without it.
     */
    private lateinit var viewModel: BaseViewModel<EmaBaseState, HomeNavigator.Navigation>

    /**
     * Only this constructor sets viewModel; setObservableData and the validation task use it
     * without a further check.
     */
    constructor(viewModel: BaseViewModel<EmaBaseState, HomeNavigator.Navigation>) : this() {
        this.viewModel = viewModel
    }

    /* COMPONENTS */
    internal var idiomaUtils = IdiomaUtils()

    /* VARIABLES */
    internal var idioma = "es"
    /**
     * Unset until setCallback runs; a click or a server response before that throws when it reads
     * this property.
     */
    private lateinit var callback: IDesafioWww6ClaveMovilDialogCallback
    /**
     * Created at most once per instance by startCountDown and reused on later calls.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Remaining milliseconds from the last onTick; 0 tells startCountDown to use the full 60000
     * ms.
     */
    internal var millisUntilFinishedAux: Long = 0
    /**
     * Replaced on every startTimer; cancelling it drops its pending validation so that resets do
     * not pile up tasks.
     */
    private var timerPeticion: Timer? = null
    private var nif = ""
    private var tokenClaveMovil = ""
    private var codigoVerificacion = ""
    private var cookies = ""
    /**
     * Chooses which view model validation call the timer task makes; if setData never ran, reading
     * it throws inside the task and the catch block absorbs it.
     */
    private lateinit var tipoFlujoCentralizado: TipoFlujoCentralizadoClaveMovil

    /* FUNCTIONS */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the DialogFragment attaches the view itself.
        return inflater.inflate(R.layout.dialog_desafio_www6_clave_movil, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system (device turned, process restored): its view model, data and
        // callback are gone, so it closes.
        if (!::viewModel.isInitialized) {
            dismiss()
            return
        }

        // A bundle holds the remaining countdown time written by onSaveInstanceState, so the
        // countdown resumes from there instead of from 60 s.
        if (savedInstanceState != null) {
            millisUntilFinishedAux =
                savedInstanceState.getLong("tiempoRestante")
        }

        // Everything from here on uses view!!, which is only non-null once onViewCreated has been
        // reached.
        loadData()
        setEvents()
        // Stretches the dialog window to full width; the !! throws if there is no dialog, for
        // example if the fragment is added as a plain fragment.
        dialog?.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back presses and outside taps no longer close it, so the close icon and the response
        // handlers are the only ways out.
        isCancelable = false

        // The observer is tied to viewLifecycleOwner, so responses are only delivered while this
        // view exists.
        setObservableData()
    }

    /**
     * Lanza la validación de la petición de Cl@ve Móvil pasados 3 segundos
     */
    private fun startTimer() {
        // java.util.Timer runs its task on its own background thread, so the view model calls
        // below start off the main thread.
        timerPeticion = Timer()
        // This is a one-shot run after 3000 ms; it repeats only when resetTimer is called again
        // (onResume, code 902028 or Reintentar).
        timerPeticion?.schedule(object : TimerTask() {
            override fun run() {
                try {
                    when (tipoFlujoCentralizado) {
                        TipoFlujoCentralizadoClaveMovil.FLOW_WWW6 -> {
                            viewModel.flujoCentralizadoWww6ValidarClaveMovil(
                                tokenClaveMovil,
                                nif,
                                cookies
                            )
                        }
                        TipoFlujoCentralizadoClaveMovil.FLOW_ID_ADICIONALES_DESAFIO_CLAVE_MOVIL -> {
                            viewModel.flujoCentralizadoIdsAdicionalesValidarClaveMovil(
                                tokenClaveMovil,
                                nif,
                                cookies
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Failures are only printed, and no new validation is scheduled after them.
                    e.printStackTrace()
                }
            }
        }, 3000)
    }

    private fun stopTimer() {
        // Discards the scheduled task; a run already in progress is not interrupted.
        timerPeticion?.cancel()
    }

    private fun resetTimer() {
        // Stopping first means the old Timer is cancelled rather than left to fire alongside the
        // new one.
        stopTimer()
        startTimer()
    }

    fun setCallback(callback: IDesafioWww6ClaveMovilDialogCallback) {
        this.callback = callback
    }

    /**
     * Must run before the view is created, because onViewCreated reads these fields; later calls
     * do not refresh the texts, but the next validation uses the new values.
     */
    fun setData(data: DesafioWww6ClaveMovilDialogData) {
        idioma = data.idiomaApp
        nif = data.nif
        tokenClaveMovil = data.tokenClaveMovil
        codigoVerificacion = data.codigoVerificacion
        cookies = data.cookies
        tipoFlujoCentralizado = data.tipoFlujoCentralizado
    }

    private fun loadData() {
        rellenarTextos(
            idioma,
            nif,
            codigoVerificacion
        )
        // Started after the texts are filled, so the first onTick overwrites the static banner
        // text set just above.
        startCountDown()
    }

    private fun rellenarTextos(idioma: String, nif: String, codigoVerificacion: String) {
        // Only reached from onViewCreated, where the view exists; called elsewhere, view!! would
        // throw.
        view!!.ivClose.contentDescription = idiomaUtils.getCerrar(idioma)
        view!!.tvTitle.text = idiomaUtils.getAcceder(idioma)
        view!!.tvBannerAccesoClave.text =
            idiomaUtils.getNoPuedePorFavorEspere(idioma)
        view!!.tvCodigoVerificacion.text = idiomaUtils.getCodigoVerificacion(idioma)
        view!!.tvCodigoVerificacionValor.text = codigoVerificacion
        view!!.tvSubTitle.text = idiomaUtils.getStepsAccederClaveMovil(idioma)
        view!!.mbSolicitarPinSms.text = idiomaUtils.getAccederPorSms(idioma)
        // Resets the NIF field each time: no end icon, no error, localized hint and the NIF from
        // setData as its value.
        view!!.tilNif.endIconMode = TextInputLayout.END_ICON_NONE
        view!!.tilNif.error = null
        view!!.tilNif.hint = idiomaUtils.getNif(idioma)
        view!!.tietNif.setText(nif)
    }

    private fun setEvents() {
        // The dialog is dismissed before the callback is told, so the callback runs with this
        // dialog already closing.
        view!!.ivClose.onDebouncedClick {
            dismiss()
            callback.onCloseCliked()
        }
        view!!.mbSolicitarPinSms.onDebouncedClick {
            callback.onSolicitarClavePinClicked()
        }
    }

    /**
     * Metodo para iniciar la cuenta atrás que bloqueara el iniciar el acceso por clave
     */
    private fun startCountDown() {
        // A second call reuses the existing timer, which restarts from the duration it was built
        // with, not from millisUntilFinishedAux.
        if (countDownTimer == null) {
            var milis: Long = 60000
            // For example, a saved value of 42000 makes the countdown run 42 s instead of 60 s.
            if (millisUntilFinishedAux != 0L) {
                milis = millisUntilFinishedAux
            }
            countDownTimer = object : CountDownTimer(milis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    millisUntilFinishedAux = millisUntilFinished
                    // Shows the seconds inside the current minute with two digits: 42000 ms gives
                    // 42 − 0 = "42", and 75000 ms gives 75 − 60 = "15".
                    val timeString = String.format(
                        Locale.getDefault(),
                        "%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    )
                    // Replaces the literal "{0}" (case-sensitive) with the seconds, then renders
                    // the localized text as HTML.
                    view!!.tvBannerAccesoClave.text =
                        HtmlCompat.fromHtml(
                            idiomaUtils.getSiNoPuedeAccederClaveSeg(idioma)
                                .replace(
                                    "{0}",
                                    timeString,
                                    false
                                ), HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                }

                // This is the only place in this code that makes the SMS-PIN button visible, so
                // the SMS path opens only after the countdown ends.
                override fun onFinish() {
                    view!!.tvBannerAccesoClave.text =
                        HtmlCompat.fromHtml(
                            idiomaUtils.getSiNoPuedeAccederClave(idioma),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    view!!.mbSolicitarPinSms.visibility = View.VISIBLE
                }
            }
        }
        // Cancel before start, so there is at most one countdown running.
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    private fun setObservableData() {
        viewModel.initializeLiveDataDesafioWww6ClaveMovil()
        // Statuses other than "OK" and "KO" are ignored. "OK" hands the new cookies to the
        // callback, does not dismiss the dialog here and schedules no further validation.
        viewModel.messageDesafioWww6ClaveMovil.observe(viewLifecycleOwner) { response ->
            if (response.status == "OK") {
                callback.onPeticionValidada(response.cookies)
            } else if (response.status == "KO") {
                // "902028" only calls resetTimer, which is how polling continues while the request
                // is still pending. "3500" shows the server message in an error dialog whose
                // Aceptar restarts the app through MainActivity. Every dialog here uses
                // requireContext(), so it needs the fragment attached.
                when (response.codigo_error) {
                    "28201", "28202", "28203", "28204", "902024" -> {
                        // For these codes the user chooses: Aceptar closes the dialog and goes
                        // back, and Reintentar schedules another validation in 3 s.
                        DialogManager().getBasicDialogNotCancelable(
                            idiomaUtils.getAviso(idioma),
                            idiomaUtils.getErrorPeticionAutenticacion(idioma),
                            idiomaUtils.getAceptar(idioma),
                            { dialog, _ ->
                                dialog.dismiss()
                                closeAndGoBack()
                            },
                            idiomaUtils.getReintentar(idioma),
                            { dialog, _ ->
                                dialog.dismiss()
                                resetTimer()
                            },
                            null,
                            null,
                            requireContext()
                        )
                            .show()
                    }
                    "902022",
                    "902023" -> {
                        // Expired request: the only option is to close and go back.
                        DialogManager().getBasicDialogNotCancelable(
                            idiomaUtils.getAviso(idioma),
                            idiomaUtils.getPeticionAutenticacionCaducada(idioma),
                            idiomaUtils.getAceptar(idioma),
                            { dialog, _ ->
                                dialog.dismiss()
                                closeAndGoBack()
                            },
                            null,
                            null,
                            null,
                            null,
                            requireContext()
                        ).show()
                    }
                    "902025" -> {
                        // Same single-button close flow as the expired case, with the
                        // registration-level message.
                        DialogManager().getBasicDialogNotCancelable(
                            idiomaUtils.getAviso(idioma),
                            idiomaUtils.getServicioNivelRegistroPresencial(idioma),
                            idiomaUtils.getAceptar(idioma),
                            { dialog, _ ->
                                dialog.dismiss()
                                closeAndGoBack()
                            },
                            null,
                            null,
                            null,
                            null,
                            requireContext()
                        ).show()
                    }
                    "902026" -> {
                        // The order here is inverted: closeAndGoBack runs before the alert itself
                        // is dismissed.
                        DialogManager().getBasicDialogNotCancelable(
                            idiomaUtils.getAviso(idioma),
                            idiomaUtils.getUsuarioHaRechazadoPeticion(idioma),
                            idiomaUtils.getAceptar(idioma),
                            { dialog, _ ->
                                closeAndGoBack()
                                dialog.dismiss()
                            },
                            null,
                            null,
                            null,
                            null,
                            requireContext()
                        ).show()
                    }
                    "902028" -> resetTimer()
                    "902020" -> {
                        // Same single-button close flow, with the generic cannot-continue message.
                        DialogManager().getBasicDialogNotCancelable(
                            idiomaUtils.getAviso(idioma),
                            idiomaUtils.getNoPosibleContinuarPeticionAuten(idioma),
                            idiomaUtils.getAceptar(idioma),
                            { dialog, _ ->
                                dialog.dismiss()
                                closeAndGoBack()
                            },
                            null,
                            null,
                            null,
                            null,
                            requireContext()
                        ).show()
                    }
                    "3500" ->
                        DialogManager().getBasicDialog(
                            idiomaUtils.getPalabraError(idioma),
                            response.mensaje,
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
                    else -> {
                        // Unknown KO codes dismiss this dialog first, then pass the response to
                        // the view model's shared KO handling, tagged with this class name.
                        dismiss()
                        viewModel.manageStandardKoResponse(
                            response,
                            DesafioWww6ClaveMovilDialogFragment::class.java.name
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        // Every return to the foreground schedules one validation 3 s later; resetTimer cancels
        // any earlier one first.
        resetTimer()
        super.onResume()
    }

    override fun onPause() {
        // Only the validation timer stops while paused; the countdown keeps running until
        // onDestroyView.
        stopTimer()
        super.onPause()
    }

    /**
     * Triggers the activity's back navigation and then dismisses the dialog; the cast throws if
     * the host is not MainActivity.
     */
    private fun closeAndGoBack() {
        (activity as MainActivity).onBackPressed()
        dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the value of the last tick; if no tick has happened yet this is 0, which makes a
        // restore start again from 60 s.
        outState.putLong("tiempoRestante", millisUntilFinishedAux)
    }

    override fun onDestroyView() {
        // Cancelling stops onTick and onFinish from calling view!! after the view is gone.
        countDownTimer?.cancel()
        super.onDestroyView()
    }
}
