/*
 * A RecyclerView adapter that renders a fixed list of participants, one row each, with the name
 * followed by the tax ID in parentheses.
 */
package es.selbezo.dgc.mobile.ui.renta.declaracion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.selbezo.dgc.domain.entities.DatosIdentidadModel
import es.selbezo.dgc.mobile.R

class DeclaracionPendingParticipantesAdapter (private val listParticipantes: List<DatosIdentidadModel>, private val context: Context):
        RecyclerView.Adapter<DeclaracionPendingParticipantesAdapter.ViewHolder>(){

    class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        val tvUserParticipante: TextView = view.findViewById(R.id.tvUserParticipante)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with the parent for layout params but not attached, as RecyclerView attaches
        // rows itself.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_participantes_declaracion, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return  listParticipantes.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listParticipantes[position]
        // For a name "N" and tax ID "D" the row reads "N (D)"; a null field is printed as "null".
        holder.tvUserParticipante.text = String.format("%s (%s)", item.nombre, item.nif)

    }

}
