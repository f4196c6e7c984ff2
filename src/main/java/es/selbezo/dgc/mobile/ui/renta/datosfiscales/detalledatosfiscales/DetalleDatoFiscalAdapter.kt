/*
 * Shows a list of fiscal data entries, each row with a plain header and an HTML body whose links
 * open through UrlUtils.openExternalBrowser in the given language. onBindViewHolder sets the
 * header and passes the body to configurarEnlacesEnTexto, which swaps each URLSpan for a
 * CustomClickableSpan. The list, language and context are fixed at construction, so showing other
 * data means building a new adapter.
 */
package es.selbezo.dgc.mobile.ui.renta.datosfiscales.detalledatosfiscales

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import es.selbezo.dgc.domain.model.ElementFiscalDataModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.utils.UrlUtils

class DetalleDatoFiscalAdapter(
    val listDetalleDatoFiscal: List<ElementFiscalDataModel>,
    val idioma: String,
    private val context: Context
) : RecyclerView.Adapter<DetalleDatoFiscalAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDetalleCabecera: TextView = view.findViewById(R.id.tvDetalleCabecera)
        val tvDetalleTexto: TextView = view.findViewById(R.id.tvDetalleTexto)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.item_detalle_dato_fiscal, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return listDetalleDatoFiscal.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listDetalleDatoFiscal[position]
        holder.tvDetalleCabecera.text = item.cabecera
        val textoHtml = item.texto.toString()
        configurarEnlacesEnTexto(context, holder.tvDetalleTexto, textoHtml, idioma)
    }

    private fun configurarEnlacesEnTexto(context: Context, textView: TextView, textoHtml: String, idioma: String) {
        val spannedFromHtml = Html.fromHtml(textoHtml, Html.FROM_HTML_MODE_COMPACT)
        // The cast lets the spans be replaced in place on the same object that is then set on the
        // TextView.
        val spannableString = spannedFromHtml as SpannableStringBuilder
        val spans = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
        // Example: 'Ver <a href="u">aquí</a>' parses to "Ver aquí" with one URLSpan from 4 to 8,
        // and the new span gets that same range and flags.
        spans.forEach { span ->
            val start = spannableString.getSpanStart(span)
            val end = spannableString.getSpanEnd(span)
            val flags = spannableString.getSpanFlags(span)
            // Crea un ClickableSpan personalizado que use UrlUtils.openExternalBrowser
            val clickableSpan = CustomClickableSpan(context, span.url, idioma)
            spannableString.setSpan(clickableSpan, start, end, flags)
            // Without this, both spans would cover the same text, and a tap could run the default
            // URLSpan handling instead of the custom one.
            spannableString.removeSpan(span) // Remueve el span original
        }
        textView.text = spannableString
        // Taps on ClickableSpan text are only dispatched when the TextView uses
        // LinkMovementMethod.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Holds one link's url and language, so a tap opens it through UrlUtils with that language.
     */
    class CustomClickableSpan(private val context: Context, private val url: String, private val idioma: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            UrlUtils.openExternalBrowser(context, url, idioma)
        }
    }
}
