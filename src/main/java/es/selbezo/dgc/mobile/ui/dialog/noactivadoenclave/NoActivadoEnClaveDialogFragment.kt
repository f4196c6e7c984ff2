/*
 * Shows a non-cancelable dialog telling the user that their DNI/NIE is not active in the Clave
 * app. It offers to install that app, to close, or to continue by SMS. The caller must call
 * setData and setCallback before the view is created, because onViewCreated reads the data fields
 * and every click handler uses the callback. onViewCreated fills in the localized texts, wires the
 * clicks, chooses between the access layout and the activate/add layout, and then starts a
 * countdown. The countdown's remaining time survives recreation through the saved-state bundle,
 * and when the countdown ends the SMS continue button is made visible.
 */
package es.selbezo.dgc.mobile.ui.dialog.noactivadoenclave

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

class NoActivadoEnClaveDialogFragment : DialogFragment() {

    /**
     * This is lateinit, so a click that arrives before setCallback throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: INoActivadoEnClaveDialogCallback
    private var countDownTimer: CountDownTimer? = null
    /**
     * Holds the countdown's remaining milliseconds. It is updated on every tick and written to the
     * saved state, and 0 tells startCountDown to use the full 60000 ms.
     */
    internal var millisUntilFinishedAux: Long = 0L

    internal var idiomaUtils = IdiomaUtils()
    internal var idioma = ""
    /**
     * When true the flow adds a holder by SMS, otherwise it activates by SMS; this only applies
     * when flowObtenerCookieWww6 is false.
     */
    private var tenemosTitular = false
    private var nif = ""
    /**
     * Selects the access flow (setupViewsAcceder and onAccederPorSms) instead of the activate/add
     * flow.
     */
    private var flowObtenerCookieWww6 = false
    /**
     * Only read in the access flow, where false shows the not-active block and true shows the
     * activate block.
     */
    private var isUserActiveAndTitular = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_no_activado_en_clave, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getLong returns 0 when the key is absent, so startCountDown then falls back to the full
        // 60 seconds.
        savedInstanceState?.let { bundle ->
            bundle.getLong("tiempoRestante").let {
                millisUntilFinishedAux = it
            }
        }
        rellenarTextos()
        setEvents()
        setupViews()
        // Makes the dialog full width. The `!!` throws if the dialog has no window.
        dialog?.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back and outside touches cannot dismiss the dialog, so only the close and accept buttons
        // close it.
        setCancelable(false)
    }

    fun setCallback(callback: INoActivadoEnClaveDialogCallback) {
        this.callback = callback
    }

    /**
     * The values are copied into fields that the view setup reads, so this must run before
     * onViewCreated.
     */
    fun setData(data: NoActivadoEnClaveDialogData) {
        run {
            idioma = data.idioma
            tenemosTitular = data.tenemosTitular
            nif = data.nif
            flowObtenerCookieWww6 = data.flowObtenerCookieWww6
            isUserActiveAndTitular = data.isUserActiveAndTitular
        }
    }

    private fun rellenarTextos() {
        requireView().findViewById<ImageView>(R.id.ivClose).apply {
            contentDescription = idiomaUtils.getCerrar(idioma)
        }
        requireView().findViewById<TextView>(R.id.tvNoActivadoActivese).apply {
            text = idiomaUtils.getActiveseEnAppClave(idioma)
        }
        requireView().findViewById<TextView>(R.id.tvNoActivadoInstale).apply {
            text = idiomaUtils.getInstaleLaAppClave(idioma)
        }
        requireView().findViewById<MaterialButton>(R.id.mbNoActivadoInstalar).apply {
            text = idiomaUtils.getInstalarAppClave(idioma)
        }
        requireView().findViewById<TextView>(R.id.tvNoActivadoAbra).apply {
            text = idiomaUtils.getAbraAppClaveActivese(idioma)
        }
        requireView().findViewById<MaterialButton>(R.id.mbNoActivadoContinuar).apply {
            text = idiomaUtils.getAceptar(idioma)
        }
        requireView().findViewById<TextView>(R.id.tvNoActivadoNoActivo).apply {
            // The "{0}" placeholder in the localized message is replaced with the user's NIF.
            text = idiomaUtils.getDniNieNoEstaActivoEnClave(idioma).replace("{0}", nif)
        }
        requireView().findViewById<MaterialButton>(R.id.mbActivadoNoActivoAceptar).apply {
            text = idiomaUtils.getAceptar(idioma)
        }
    }

    private fun setEvents() {
        // All three closing buttons follow the same order: notify onClosedDialog first, then
        // dismiss.
        requireView().findViewById<ImageView>(R.id.ivClose).onDebouncedClick {
            callback.onClosedDialog()
            dismiss()
        }
        requireView().findViewById<MaterialButton>(R.id.mbActivadoNoActivoAceptar).onDebouncedClick {
            callback.onClosedDialog()
            dismiss()
        }
        requireView().findViewById<MaterialButton>(R.id.mbNoActivadoContinuar).onDebouncedClick {
            callback.onClosedDialog()
            dismiss()
        }
        requireView().findViewById<MaterialButton>(R.id.mbNoActivadoInstalar).onDebouncedClick {
            // The caller is notified of the close, but this handler never dismisses the dialog
            // itself.
            callback.onClosedDialog()
            // Huawei devices get a chooser between Play Store and AppGallery, and every other
            // manufacturer goes straight to Play Store. All three paths open the same package id.
            if (Build.MANUFACTURER == "HUAWEI") {
                DialogManager().getBasicDialog(
                    idiomaUtils.getMarketDeAplicaciones(idioma),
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
                    null,
                    null,
                    requireContext()
                ).show()
            } else {
                UrlUtils.openGooglePlayStore(requireContext(), "es.selbezo.pin24h")
            }
        }
        // Neither branch dismisses the dialog; the callback decides what happens next.
        requireView().findViewById<MaterialButton>(R.id.mbBannerNoActivadoEnClaveContinuar).onDebouncedClick {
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

    private fun setupCallbackActivarAnadir() {
        // With a holder already present the flow is "add by SMS", otherwise it is "activate by
        // SMS", which matches the button text set in setupViewsActivarAnadir.
        if (tenemosTitular) callback.onAnadirPorSms()
        else callback.onActivarPorSms()
    }

    private fun setupViews() {
        if (flowObtenerCookieWww6) {
            setupViewsAcceder()
        } else {
            setupViewsActivarAnadir()
        }
        // The countdown starts last, after the visible blocks and button texts have been chosen.
        startCountDown()
    }

    private fun setupViewsAcceder() {
        requireView().findViewById<TextView>(R.id.tvNoActivadoContinueParaAnadir).apply {
            text = idiomaUtils.getContinueParaAccederConClaveMovil(idioma)
        }
        requireView().findViewById<MaterialButton>(R.id.mbBannerNoActivadoEnClaveContinuar).apply {
            text = idiomaUtils.getAccederPorSms(idioma)
        }

        // The recommendation text receives the DNI or NIE label. When the NIF passes neither
        // check, the TextView keeps its layout text.
        if (NifUtils.checkCorrectDNI(nif)) {
            requireView().findViewById<TextView>(R.id.tvNoActivadoNoActivoRecomienda).apply {
                text = idiomaUtils.getSeRecomiendaInstaleAppParaAcceder(idioma).replace("{0}", idiomaUtils.getDniSinPuntos(idioma))
            }
        } else if (NifUtils.checkCorrectNIE(nif)) {
            requireView().findViewById<TextView>(R.id.tvNoActivadoNoActivoRecomienda).apply {
                text = idiomaUtils.getSeRecomiendaInstaleAppParaAcceder(idioma).replace("{0}", idiomaUtils.getNieSinPuntos(idioma))
            }
        }
        // The two LinearLayouts are toggled as a pair, so exactly one of them is visible.
        if (!isUserActiveAndTitular) {
            requireView().findViewById<TextView>(R.id.tvTitle).apply {
                text = idiomaUtils.getNoActivoEnAppClave(idioma)
            }
            requireView().findViewById<LinearLayout>(R.id.llNoActivadoNoActivo).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llNoActivadoEnClaveActivar).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle).apply {
                text = idiomaUtils.getActivarseEnAppClave(idioma)
            }
            requireView().findViewById<LinearLayout>(R.id.llNoActivadoEnClaveActivar).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llNoActivadoNoActivo).visibility = View.GONE
        }
    }

    /**
     * Mirrors setupViewsAcceder but uses tenemosTitular instead of isUserActiveAndTitular and also
     * sets the continue button's label.
     */
    private fun setupViewsActivarAnadir() {
        requireView().findViewById<TextView>(R.id.tvNoActivadoContinueParaAnadir).apply {
            text = idiomaUtils.getContinueParaAnadirUsuarioTitular(idioma)
        }
        if (NifUtils.checkCorrectDNI(nif)) {
            requireView().findViewById<TextView>(R.id.tvNoActivadoNoActivoRecomienda).apply {
                text = idiomaUtils.getSeRecomiendaInstaleAppClave(idioma).replace("{0}", idiomaUtils.getDniSinPuntos(idioma))
            }
        } else if (NifUtils.checkCorrectNIE(nif)) {
            requireView().findViewById<TextView>(R.id.tvNoActivadoNoActivoRecomienda).apply {
                text = idiomaUtils.getSeRecomiendaInstaleAppClave(idioma).replace("{0}", idiomaUtils.getNieSinPuntos(idioma))
            }
        }

        // A present holder means the NIF is not active, so the not-active block and "add by SMS"
        // are shown; otherwise the activate block and "activate by SMS" are shown.
        if (tenemosTitular) {
            requireView().findViewById<TextView>(R.id.tvTitle).apply {
                text = idiomaUtils.getNoActivoEnAppClave(idioma)
            }
            requireView().findViewById<MaterialButton>(R.id.mbBannerNoActivadoEnClaveContinuar).apply {
                text = idiomaUtils.getAnadirPorSms(idioma)
            }

            requireView().findViewById<LinearLayout>(R.id.llNoActivadoNoActivo).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llNoActivadoEnClaveActivar).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle).apply {
                text = idiomaUtils.getActivarseEnAppClave(idioma)
            }
            requireView().findViewById<MaterialButton>(R.id.mbBannerNoActivadoEnClaveContinuar).apply {
                text = idiomaUtils.getActivarPorSms(idioma)
            }

            requireView().findViewById<LinearLayout>(R.id.llNoActivadoEnClaveActivar).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llNoActivadoNoActivo).visibility = View.GONE
        }
    }


    override fun onDestroyView() {
        // The timer is cancelled before the view goes away, because onTick and onFinish call
        // requireView, which throws once the view is destroyed.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    private fun startCountDown() {
        // The timer is built only once per fragment instance; a later call reuses it.
        if (countDownTimer == null) {
            countDownTimer =
                object : CountDownTimer(if (millisUntilFinishedAux != 0L) millisUntilFinishedAux else 60000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Stored on every tick so that onSaveInstanceState can save the latest
                        // remaining time.
                        millisUntilFinishedAux = millisUntilFinished
                        // Gives the seconds within the current minute, zero-padded. For example,
                        // 45300 ms gives 45 − 0 = "45", and 75000 ms gives 75 − 60 = "15".
                        val time = String.format(
                            Locale.getDefault(), "%02d",
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                        )

                        // The localized text contains HTML, so it is parsed with flags 0 before
                        // "{0}" is replaced by the seconds.
                        requireView().findViewById<TextView>(R.id.tvBannerNoActivadoEnClave).text =
                            HtmlCompat.fromHtml(idiomaUtils.getSiNoPuedeAccederClaveSeg(idioma).replace("{0}", time), 0)
                    }

                    // When time runs out, the banner switches to text with no seconds and the SMS
                    // continue button becomes visible.
                    override fun onFinish() {
                        requireView().findViewById<TextView>(R.id.tvBannerNoActivadoEnClave).text =
                            HtmlCompat.fromHtml(idiomaUtils.getSiNoPuedeAccederClave(idioma), 0)
                        requireView().findViewById<MaterialButton>(R.id.mbBannerNoActivadoEnClaveContinuar).visibility = View.VISIBLE
                    }
                }
        }
        // Cancelling before starting means a second call restarts the countdown from its
        // construction-time duration instead of running two countdowns.
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onViewCreated reads, so a recreated dialog resumes the countdown
        // where it stopped.
        outState.putLong("tiempoRestante", millisUntilFinishedAux)
    }
}
