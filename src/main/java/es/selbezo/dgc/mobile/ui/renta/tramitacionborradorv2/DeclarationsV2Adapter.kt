/*
 * Shows each declaration in a RecyclerView as one text row holding its formatted date. A tap on a
 * row is passed to the view model's tryToDownloadPdf with the model at that row's position.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborradorv2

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

class DeclarationsV2Adapter(
    private val listDeclarations: List<DeclaracionModel>,
    private val context: Context,
    private val viewModel: TramitacionBorradorV2ViewModel
) : RecyclerView.Adapter<DeclarationsV2Adapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Create a new instance of the view
         */
        val view = LayoutInflater.from(context).inflate(R.layout.item_declaration_v2, parent, false)
        return ViewHolder(view)
    }

    /**
     * Number of items
     */
    override fun getItemCount(): Int {
        return listDeclarations.size
    }

    /**
     * Bind action to each dynamic view
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = listDeclarations[position]
        // The row shows only the date, formatted by DateUtils as day, month, year, hour and
        // minute; no other field of the model is displayed.
        holder.tvDeclaration.text = DateUtils.getDayMonthYearHourMinute(model.fecha)
        // The listener is set again on every bind, so a recycled holder always downloads the model
        // it currently shows rather than an earlier one.
        holder.tvDeclaration.onDebouncedClick {
            viewModel.tryToDownloadPdf(model)
        }
    }

    /**
     * Holder instances
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDeclaration: TextView = view.findViewById(R.id.tvDeclaration)
    }
}
