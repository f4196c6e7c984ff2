/*
 * Shows a modal note whose labels follow a language code and whose disclaimer, parsed as HTML, has
 * its links opened in an external browser. The caller configures the fragment through setCallback
 * and setData before it is shown. Those values stay in fields until onViewCreated wires the
 * buttons, sizes the window and fills the texts. The accept button only reports to the callback,
 * while the close icon dismisses the dialog itself.
 */
package es.selbezo.dgc.mobile.ui.dialog.vernotadatosfiscales

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton

import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.ui.renta.datosfiscales.detalledatosfiscales.DetalleDatoFiscalAdapter
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils

class VerNotaDatosFiscalesDialogFragment : DialogFragment() {
    /**
     * Lateinit, so setCallback must run before the accept button is tapped, or reading it throws.
     */
    private lateinit var callback: IVerNotaDatosFiscalesDialogCallback;
    /**
     * Defaults used until setData replaces them; calling setData after the view exists does not
     * refresh the shown texts.
     */
    private var idioma = "es"
    private var disclaimer = ""
    private var idiomaUtils = IdiomaUtils()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Not attached to the container here, because DialogFragment adds the inflated view to its
        // dialog itself.
        return inflater.inflate(R.layout.dialog_ver_nota_datos_fiscales, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here rather than in onCreateView because it looks up views through requireView.
        setEvents()
        // Makes the window span the full width while its height wraps the content.
        dialog?.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        rellenarTextos(idioma, disclaimer)
    }

    fun setCallback(callback: IVerNotaDatosFiscalesDialogCallback) {
        this.callback = callback
    }

    fun setData(data: VerNotaDatosFiscalesDialogData) {
        this.idioma = data.idiomaApp
        this.disclaimer = data.disclaimer
    }

    /**
     * The accept label, close icon description and title come from IdiomaUtils for the given
     * language, then the disclaimer is turned into tappable linked text.
     */
    private fun rellenarTextos(idioma: String, textoDisclaimerNota: String) {
        val button=requireView().findViewById<MaterialButton>(R.id.mbAceptar)
        button.text = idiomaUtils.getAceptar(idioma)
        requireView().findViewById<ImageView>(R.id.ivClose).contentDescription=
            IdiomaUtils().getCerrar(idioma)
        requireView().findViewById<TextView>(R.id.tvTitle).text = idiomaUtils.getNota(idioma)

        configurarEnlacesEnTexto(
            requireContext(),
            requireView().findViewById<TextView>(R.id.tvTextoDatosFiscales),
            textoDisclaimerNota,
            idioma
        )


    }

    private fun setEvents() {
        // Accept only notifies the callback; the dialog is not dismissed here.
        requireView().findViewById<MaterialButton>(R.id.mbAceptar).onDebouncedClick {
            this.callback.onContinueClicked()
        }
        requireView().findViewById<ImageView>(R.id.ivClose).onDebouncedClick {
            this.dismiss()
        }
    }

    private fun configurarEnlacesEnTexto(
        context: Context,
        textView: TextView,
        textoHtml: String,
        idioma: String,
    ) {
        // Convertir el texto HTML a un SpannableStringBuilder
        val spannableString = Html.fromHtml(textoHtml, Html.FROM_HTML_MODE_COMPACT)
        val spannableStringBuilder = spannableString as SpannableStringBuilder
        // Obtener todos los spans de tipo URLSpan en el SpannableStringBuilder
        val spans = spannableStringBuilder.getSpans(
            0,
            spannableStringBuilder.length,
            URLSpan::class.java
        )
        // Iterar sobre los spans y reemplazarlos con clickable spans personalizados
        for (span in spans) {
            // Reusing the original range and flags keeps the new span on exactly the same link
            // text, e.g. a link over characters 10 to 20 stays on 10 to 20.
            val start = spannableStringBuilder.getSpanStart(span)
            val end = spannableStringBuilder.getSpanEnd(span)
            val flags = spannableStringBuilder.getSpanFlags(span)
            val url = span.url
            // The adapter's span class is used, carrying the URL and language for the browser
            // call.
            val clickableSpan = DetalleDatoFiscalAdapter.CustomClickableSpan(context, url, idioma)
            spannableStringBuilder.setSpan(clickableSpan, start, end, flags)

            // Eliminar el span original
            spannableStringBuilder.removeSpan(span)
        }

        // Establecer el SpannableStringBuilder modificado en el TextView
        textView.text = spannableStringBuilder
        // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Opens its URL in an external browser through UrlUtils, passing the language along.
     */
    class CustomClickableSpan(
        private val context: Context,
        private val url: String,
        private val idioma: String,
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Abrir el navegador con la URL proporcionada
            UrlUtils.openExternalBrowser(context, url, idioma)

        }
    }
}
