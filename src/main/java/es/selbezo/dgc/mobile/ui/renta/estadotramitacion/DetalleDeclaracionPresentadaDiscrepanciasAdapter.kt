/*
 * Shows each string in diferencias as one row. Rows are inflated from item_diferencias using the
 * given context, the row count is the size of the list, and binding copies the string at that
 * position into the holder's tvItemDiferencias. An empty list gives no rows.
 */
package es.selbezo.dgc.mobile.ui.renta.estadotramitacion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import es.selbezo.dgc.mobile.R

class DetalleDeclaracionPresentadaDiscrepanciasAdapter (
    private val diferencias: List<String>,
    private val context: Context
): RecyclerView.Adapter<DetalleDeclaracionPresentadaDiscrepanciasAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_diferencias, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount() = diferencias.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val discrepancia = diferencias[position]
        holder.tvItemDiferencias.text = discrepancia
    }

    /**
     * Looks up tvItemDiferencias once for each inflated row, so every later bind only sets its
     * text.
     */
    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val tvItemDiferencias: TextView = view.findViewById(R.id.tvItemDiferencias)
    }
}
