/*
 * Shows a dialog that asks the user to update or open another app, with its texts localized
 * through IdiomaUtils for the language given in setData. setData must run before the view is
 * created, because onViewCreated reads the stored flags and NIF once to fill the texts, pick the
 * title and the visible panel, and start a one-minute countdown. While the countdown runs, the
 * banner text shows the seconds left. When it ends, the banner button is made visible. Each button
 * reports the user's choice through the callback given in setCallback.
 */
package es.selbezo.dgc.mobile.ui.dialog.activadoenclavepin

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton

import es.selbezo.dgc.commons.utils.NifUtils
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils

import java.util.Locale
import java.util.concurrent.TimeUnit

class ActivadoEnClavePinDialogFragment : DialogFragment() {

    /**
     * Outside the acceder flow, this decides between the añadir path and the activar path, both
     * for the labels and for which callback the banner button calls.
     */
    private var tenemosTitular = false

    private var countDownTimer: CountDownTimer? = null

    /**
     * Remaining countdown time in milliseconds. Each tick updates it and onSaveInstanceState saves
     * it. A value of 0 means nothing is stored, so startCountDown falls back to 60000 ms.
     */
    var millisUntilFinishedAux = 0L

    private var idioma = ""

    private var nif = ""

    /**
     * Read only in the acceder flow, where it picks the activar panel over the añadir panel.
     */
    private var isUserActiveAndTitular = false

    /**
     * When true, the dialog runs the acceder flow and the banner button calls onAccederPorSms.
     * When false, tenemosTitular chooses between añadir and activar.
     */
    private var flowObtenerCookieWww6 = false

    var idiomaUtils = IdiomaUtils()

    /**
     * lateinit, so a click before setCallback throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: IActivadoEnClavePinDialogCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_activado_en_clave_pin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rellenarTextos()
        setEvents()
        // Runs last because it starts the countdown, whose ticks write into the already inflated
        // views.
        setupViews()

        // Makes the dialog window full width, with its height fitting the content.
        dialog?.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back presses and outside touches do not close the dialog, so only its buttons can
        // dismiss it.
        isCancelable = false

        // The saved remaining time is read here, after setupViews has already created and started
        // the timer.
        savedInstanceState?.let {
            millisUntilFinishedAux = it.getLong("tiempoRestante")
        }
    }

    fun setCallback(callback: IActivadoEnClavePinDialogCallback) {
        this.callback = callback
    }

    /**
     * Only copies values into fields. Nothing is redrawn, so calls made after the view exists have
     * no visible effect.
     */
    fun setData(data: ActivadoEnClavePinDialogData) {
        idioma = data.idioma
        tenemosTitular = data.tenemosTitular
        nif = data.nif
        flowObtenerCookieWww6 = data.flowObtenerCookieWww6
        isUserActiveAndTitular = data.isUserActiveAndTitular
    }

    private fun rellenarTextos() {
        requireView().findViewById<ImageView>(R.id.ivClose).contentDescription = idiomaUtils.getCerrar(idioma)
        requireView().findViewById<TextView>(R.id.tvActivadoEnClavePinActualiceApp).text = idiomaUtils.getActualiceEnAppClave(idioma)
        requireView().findViewById<TextView>(R.id.tvActivadoEnClavePinActualice).text = idiomaUtils.getActualiceEnAppClaveDesdeElMarket(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbActivadoEnClavePinActualizar).text = idiomaUtils.getActualizarAppClave(idioma)
        requireView().findViewById<TextView>(R.id.tvActivadoEnClavePinAbraApp).text = idiomaUtils.getAbraAppClave(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbActivadoEnClavePinContinuar).text = idiomaUtils.getAceptar(idioma)
        // The {0} placeholder is replaced with the stored NIF exactly as given.
        requireView().findViewById<TextView>(R.id.tvActivadoEnClavePinAnadirNoActivo).text = idiomaUtils.getDniNieNoEstaActivoEnClave(idioma).replace("{0}", nif)
        requireView().findViewById<MaterialButton>(R.id.mbActivadoEnClavePinAnadirAceptar).text = idiomaUtils.getAceptar(idioma)
    }

    private fun setEvents() {
        // The close icon and the two accept buttons below it each notify onClosedDialog and then
        // dismiss the dialog.
        requireView().findViewById<ImageView>(R.id.ivClose).onDebouncedClick {
            callback.onClosedDialog()
            dismiss()
        }

        requireView().findViewById<MaterialButton>(R.id.mbActivadoEnClavePinAnadirAceptar).onDebouncedClick {
            callback.onClosedDialog()
            dismiss()
        }

        requireView().findViewById<MaterialButton>(R.id.mbActivadoEnClavePinContinuar).onDebouncedClick {
            callback.onClosedDialog()
            dismiss()
        }

        // Notifies onClosedDialog but leaves this dialog open while the store page opens.
        requireView().findViewById<MaterialButton>(R.id.mbActivadoEnClavePinActualizar).onDebouncedClick {
            callback.onClosedDialog()
            // This is an exact, case-sensitive match on the manufacturer string. On a match, the
            // user chooses between Google Play and AppGallery. On any other device, Google Play
            // opens directly.
            if (Build.MANUFACTURER == "HUAWEI") {
                DialogManager().getBasicDialog(idiomaUtils.getMarketDeAplicaciones(idioma),
                    idiomaUtils.getSeleccioneEnQueMaketDeAplicaciones(idioma),
                    idiomaUtils.getGooglePlayStore(),
                    { dialog, _ ->
                        dialog.dismiss()
                        UrlUtils.openGooglePlayStore(requireContext(), "es.selbezo.pin24h")
                    },
                    idiomaUtils.getHuaweiAppGallery(),
                    { dialog, _ ->
                        dialog.dismiss()
                        UrlUtils.openAppGallery(requireContext(), "es.selbezo.pin24h")
                    },
                    context = requireContext()).show()
            } else {
                UrlUtils.openGooglePlayStore(requireContext(), "es.selbezo.pin24h")
            }
        }

        // Routes to one of the three SMS callbacks without dismissing the dialog.
        requireView().findViewById<MaterialButton>(R.id.mbBannerlActivadoEnClavePin).onDebouncedClick {
            if (flowObtenerCookieWww6) {
                setCallbackAcceder()
            } else {
                setupCallbackActivarAnadir()
            }
        }
    }

    private fun setCallbackAcceder() {
        callback.onAccederPorSms()
    }

    /**
     * If tenemosTitular is true, it calls onAnadirPorSms. If false, it calls onActivarPorSms.
     */
    private fun setupCallbackActivarAnadir() {
        if (tenemosTitular) {
            callback.onAnadirPorSms()
        } else {
            callback.onActivarPorSms()
        }
    }

    private fun setupViews() {
        if (flowObtenerCookieWww6) {
            setupViewsAcceder()
        } else {
            setupViewsActivarAnadir()
        }

        startCountDown()
    }

    private fun setupViewsAcceder() {
        requireView().findViewById<TextView>(R.id.tvActivadoEnClavePinContinuar).text = idiomaUtils.getContinueParaAccederConClaveMovil(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbBannerlActivadoEnClavePin).text = idiomaUtils.getAccederPorSms(idioma)
        // Chooses the DNI or NIE label for {0} by validating the NIF, checking DNI first. If the
        // NIF passes neither check, the text from the layout stays.
        when {
            NifUtils.checkCorrectDNI(nif) -> {
                requireView().findViewById<TextView>(R.id.tvActivadoEnClavePinAnadirNecesario)
                    .text = idiomaUtils.getEsNecesarioQueActualiceAppClaveParaAcceder(idioma).replace("{0}", idiomaUtils.getDniSinPuntos(idioma))
            }
            NifUtils.checkCorrectNIE(nif) -> {
                requireView().findViewById<TextView>(R.id.tvActivadoEnClavePinAnadirNecesario)
                    .text = idiomaUtils.getEsNecesarioQueActualiceAppClaveParaAcceder(idioma).replace("{0}", idiomaUtils.getNieSinPuntos(idioma))
            }
            else -> Unit
        }

        // Exactly one of the two panels stays visible. The other is set to GONE so that it takes
        // no space.
        if (isUserActiveAndTitular) {
            requireView().findViewById<TextView>(R.id.tvTitle).text = idiomaUtils.getActivarseEnAppClave(idioma)
            requireView().findViewById<LinearLayout>(R.id.llActivadoEnClavePinActivar).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llActivadoEnClavePinAnadir).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle).text = idiomaUtils.getActualiceAppClave(idioma)
            requireView().findViewById<LinearLayout>(R.id.llActivadoEnClavePinAnadir).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llActivadoEnClavePinActivar).visibility = View.GONE
        }
    }

    /**
     * Unlike the acceder flow, this also sets the banner button label, because the button's action
     * depends on tenemosTitular.
     */
    private fun setupViewsActivarAnadir() {
        requireView().findViewById<TextView>(R.id.tvActivadoEnClavePinContinuar).text = idiomaUtils.getContinueParaAccederConClaveMovil(idioma)
        when {
            NifUtils.checkCorrectDNI(nif) -> {
                requireView().findViewById<TextView>(R.id.tvActivadoEnClavePinAnadirNecesario)
                    .text = idiomaUtils.getEsNecesarioQueActualiceAppClave(idioma).replace("{0}", idiomaUtils.getDniSinPuntos(idioma))
            }
            NifUtils.checkCorrectNIE(nif) -> {
                requireView().findViewById<TextView>(R.id.tvActivadoEnClavePinAnadirNecesario)
                    .text = idiomaUtils.getEsNecesarioQueActualiceAppClave(idioma).replace("{0}", idiomaUtils.getNieSinPuntos(idioma))
            }
            else -> Unit
        }

        // With a titular, the dialog shows the añadir title, label and panel. Without one, it
        // shows the activar title, label and panel.
        if (tenemosTitular) {
            requireView().findViewById<TextView>(R.id.tvTitle).text = idiomaUtils.getActualiceAppClave(idioma)
            requireView().findViewById<MaterialButton>(R.id.mbBannerlActivadoEnClavePin).text = idiomaUtils.getAnadirPorSms(idioma)
            requireView().findViewById<LinearLayout>(R.id.llActivadoEnClavePinAnadir).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llActivadoEnClavePinActivar).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle).text = idiomaUtils.getActivarseEnAppClave(idioma)
            requireView().findViewById<MaterialButton>(R.id.mbBannerlActivadoEnClavePin).text = idiomaUtils.getActivarPorSms(idioma)
            requireView().findViewById<LinearLayout>(R.id.llActivadoEnClavePinActivar).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llActivadoEnClavePinAnadir).visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // Cancelled here because onTick and onFinish call requireView, which throws once the view
        // has been destroyed.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    private fun startCountDown() {
        // The timer is created only once per fragment instance. Its duration is fixed at creation:
        // millisUntilFinishedAux if nonzero, otherwise 60000 ms, with a tick every 1000 ms.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(
                if (millisUntilFinishedAux != 0L) millisUntilFinishedAux else 60000L,
                1000L
            ) {
                override fun onTick(millisUntilFinished: Long) {
                    // Stored on every tick so that onSaveInstanceState can save the latest
                    // remaining time.
                    millisUntilFinishedAux = millisUntilFinished
                    // Seconds left within the current minute, zero-padded
                    val timerText = String.format(
                        Locale.getDefault(), "%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    )
                    // timerText fills {0} and the result is parsed as HTML. For example, 75000 ms
                    // gives 75 − 60 = 15, shown as "15", and 5400 ms gives 5 − 0, shown as "05".
                    requireView().findViewById<TextView>(R.id.tvBannerlActivadoEnClavePin).text =
                        HtmlCompat.fromHtml(idiomaUtils.getSiNoPuedeAccederClaveSeg(idioma).replace("{0}", timerText), HtmlCompat.FROM_HTML_MODE_LEGACY)
                }

                // Replaces the seconds sentence with the version without a counter and reveals the
                // banner button that leads to the SMS callbacks.
                override fun onFinish() {
                    requireView().findViewById<TextView>(R.id.tvBannerlActivadoEnClavePin).text =
                        HtmlCompat.fromHtml(idiomaUtils.getSiNoPuedeAccederClave(idioma), HtmlCompat.FROM_HTML_MODE_LEGACY)
                    requireView().findViewById<MaterialButton>(R.id.mbBannerlActivadoEnClavePin).visibility = View.VISIBLE
                }
            }
        }
        // Cancelling before starting means a repeated call restarts the countdown from its
        // creation duration instead of running it twice.
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that onViewCreated reads back.
        outState.putLong("tiempoRestante", millisUntilFinishedAux)
    }
}
