/*
 * Fills a RecyclerView with one card per DocumentoModel, showing its descripcion and its fechaAlta
 * formatted by DateUtils. The list is fixed when the adapter is built, and getItemCount follows
 * its size. Tapping a card passes idioma, activeUser, the tapped item and isWww6Domain to
 * DocumentosFirmadosViewModel.navigateToDocumentoFirmado.
 */
package es.selbezo.dgc.mobile.ui.signdocuments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView

import es.selbezo.dgc.commons.utils.DateUtils
import es.selbezo.dgc.domain.entities.DocumentoModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick

/**
 * The adapter has no way to replace listDocumentosFirmados, so a changed list needs a new adapter.
 */
class DocumentosFirmadosAdapter(
    val listDocumentosFirmados: List<DocumentoModel>,
    private val context: Context,
    private val viewModel: DocumentosFirmadosViewModel,
    val idioma: String,
    val activeUser: UserModel?,
    val isWww6Domain: Boolean
) : RecyclerView.Adapter<DocumentosFirmadosAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false for attachToRoot leaves attaching the view to RecyclerView, which requires
        // this.
        val view = LayoutInflater.from(context).inflate(R.layout.item_documento_firmado, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listDocumentosFirmados.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listDocumentosFirmados[position]
        holder.tvTituloDocumento.text = item.descripcion
        holder.tvFechaDocumento.text = DateUtils.formatDate(item.fechaAlta)
        // The listener is set again on every bind and captures this position's item, so a recycled
        // holder opens the document it currently shows.
        holder.mcvDocumentoFirmado.onDebouncedClick {
            viewModel.navigateToDocumentoFirmado(idioma, activeUser, item, isWww6Domain)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * findViewById returns a MaterialCardView, which the field stores under its CardView
         * supertype.
         */
        val mcvDocumentoFirmado: CardView = view.findViewById<MaterialCardView>(R.id.mcvDocumentoFirmado)
        val tvTituloDocumento: TextView = view.findViewById(R.id.tvTituloDocumento)
        val tvFechaDocumento: TextView = view.findViewById(R.id.tvFechaDocumento)
    }
}
