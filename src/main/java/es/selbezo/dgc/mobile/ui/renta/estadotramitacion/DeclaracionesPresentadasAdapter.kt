package es.selbezo.dgc.mobile.ui.renta.estadotramitacion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.selbezo.dgc.domain.entities.ExpedienteModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick

/**
 * Adaptador para mostrar la información de las declaraciones de un año concreto:
 *  - El código expediente
 *  - La fecha alta del expediente
 */
class DeclaracionesPresentadasAdapter(
    val listDeclaraciones: List<ExpedienteModel>,
    private val context: Context,
    private val viewModel: DeclaracionesPresentadasViewModel,
    private val idioma: String,
    private val nombreCompletoUsuario: String?,
    private val ejercicio: String,
    private val activeUser: UserModel?
) : RecyclerView.Adapter<DeclaracionesPresentadasAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Vinculamos el adaptador con la vista
         */
        val view: View = LayoutInflater.from(context).inflate(R.layout.list_item_declaracion_presentada, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions come from RecyclerView and stay below getItemCount(). The adapter never
        // notifies changes, so the list must not change while it is attached; the fragment builds
        // a new adapter for new data instead.
        val item = listDeclaraciones.get(position)
        holder.tvCodigoExpediente.text = item.codigoExpediente
        holder.tvFechaAltaExpediente.text = item.fechaAlta
        // Rows are recycled, so the listener is set again on every bind. It captures this bind's
        // item, so a reused row opens the expediente it now shows, not an earlier one.
        holder.itemView.onDebouncedClick {
            viewModel.verDetalleDeclaracionPresentada(nombreCompletoUsuario, item, ejercicio, idioma, activeUser)
        }
    }

    override fun getItemCount(): Int {
        return listDeclaraciones.size
    }

    /**
     * Views are looked up once per holder, so each bind only sets text and does not search the
     * row's view tree again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * El ViewHolder sobreescribe la información del ItemRecyclerView con los campos:
         *  - El código expediente
         *  - La fecha alta del expediente
         */
        val tvCodigoExpediente: TextView = view.findViewById(R.id.tvCodigoExpediente)
        val tvFechaAltaExpediente: TextView = view.findViewById(R.id.tvFechaAltaExpediente)
    }
}
