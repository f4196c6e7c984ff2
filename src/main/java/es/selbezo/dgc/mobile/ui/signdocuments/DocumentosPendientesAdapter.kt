/*
 * Binds pending documents to cards that show the description and the formatted creation date. A
 * debounced tap first sets both document lists in the shared DocumentosPortafirmaViewModel to
 * null. It then asks DocumentosPendientesViewModel to open the signing screen for that document
 * with the language, user and domain flag given to the adapter. The adapter never changes its
 * list, so the item count stays fixed for its whole life.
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

class DocumentosPendientesAdapter(val listDocumentosPendientes: List<DocumentoModel>, private val context: Context,private val viewModel: DocumentosPendientesViewModel,
    private val documentosPortafirmaViewModel : DocumentosPortafirmaViewModel, val idioma: String, val activeUser : UserModel?, val isWww6Domain: Boolean ) : RecyclerView.Adapter<DocumentosPendientesAdapter.ViewHolder>() {

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * The view is looked up as a MaterialCardView and stored through its CardView supertype.
         */
        val mcvDocumentoPendiente : CardView = view.findViewById<MaterialCardView>(R.id.mcvDocumentoPendiente)
        val tvTituloDocumento: TextView = view.findViewById(R.id.tvTituloDocumento)
        val tvFechaDocumento: TextView = view.findViewById(R.id.tvFechaDocumento)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_documento_pendiente, parent,false
            )
        )
    }

    override fun getItemCount(): Int {
        return listDocumentosPendientes.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val documento = listDocumentosPendientes[position]
        holder.tvTituloDocumento.text = documento.descripcion
        holder.tvFechaDocumento.text = DateUtils.formatDate(documento.fechaAlta)

        // Each bind sets a new listener, so a recycled card always opens the document at its
        // current position.
        holder.mcvDocumentoPendiente.onDebouncedClick {
            // Both lists are set to null before navigating, so the shared view model keeps no
            // cached lists while the signing screen is open.
            documentosPortafirmaViewModel.updateListDocumentosPendientes(null)
            documentosPortafirmaViewModel.updateListDocumentosFirmados(null)
            viewModel.navigateToFirmarDocumento(idioma,activeUser, documento, isWww6Domain)
        }
    }
}
