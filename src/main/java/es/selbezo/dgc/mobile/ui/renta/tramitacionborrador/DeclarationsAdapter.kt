/*
 * Lists declarations in a RecyclerView, one text row per item, each showing the declaration's date
 * and time. Tapping a row asks the shared view model to fetch that declaration's PDF. The adapter
 * holds only the list passed in at construction and offers no way to replace it.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborrador

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.selbezo.dgc.commons.utils.DateUtils
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick

class DeclarationsAdapter(
    private val listDeclarations: List<DeclaracionModel>,
    private val context: Context,
    private val viewModel: TramitacionBorradorViewModel
) : RecyclerView.Adapter<DeclarationsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_declaration, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = listDeclarations.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = listDeclarations[position]
        holder.tvDeclaration.text = DateUtils.getDayMonthYearHourMinute(model.fecha)
        // The listener is attached again on every bind. A recycled holder therefore triggers the
        // download for the item now at its position, not for the item it showed before.
        holder.tvDeclaration.onDebouncedClick {
            viewModel.tryToDownloadPdf(model)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDeclaration: TextView = view.findViewById(R.id.tvDeclaration)

    }

}
