/*
 * Binds a fixed list of ElementModel entries into cards inflated from item_menu. The icon, the
 * help button and the subtitle are shown only when their fields are non-empty, and entries whose
 * destacar is "S" get a corporate border. Help clicks and card clicks go to ProceduresViewModel
 * with the context and isProcedures; card clicks also pass idioma. One firstClick flag is shared
 * by every row, so a handled click on any card blocks card clicks on all cards until a reset
 * posted one second later runs.
 */
package es.selbezo.dgc.mobile.ui.procedures

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.utils.DeviceUtils

class ProceduresAdapter(
    private val elements: List<ElementModel>,
    private val context: Context,
    private val viewModel: ProceduresViewModel,
    private val isProcedures: Boolean,
    private val idioma: String
) : RecyclerView.Adapter<ProceduresAdapter.ViewHolder>() {

    /**
     * Shared by all holders. It is set false when a card click is forwarded and set back to true
     * by a reset posted one second later.
     */
    private var firstClick = true

    /**
     * Looks up the child views once per inflated view, so binding does not search the layout
     * again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mcvItemMenu: MaterialCardView = view.findViewById(R.id.mcvItemMenu)
        val llItemMenu: LinearLayout = view.findViewById(R.id.llItemMenu)
        val ivMenuIcon: ImageView = view.findViewById(R.id.ivMenuIcon)
        val tvMenuTitle: TextView = view.findViewById(R.id.tvMenuTitle)
        val tvMenuText: TextView = view.findViewById(R.id.tvMenuText)
        val ivAyuda: ImageView = view.findViewById(R.id.ivAyuda)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vista =
            LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false)
        return ViewHolder(vista)
    }

    override fun getItemCount(): Int {
        return elements.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val elementModel = elements[position]

        // Holders are recycled, so each branch sets visibility. Without the GONE branch, a row
        // with no image id would keep the icon of an element bound earlier.
        if (elementModel.id_imagen != null && elementModel.id_imagen != "") {
            holder.ivMenuIcon.visibility = View.VISIBLE
            holder.ivMenuIcon.setImageResource(
                DeviceUtils.getVectorialImage(
                    elementModel.id_imagen
                )
            )
            holder.ivMenuIcon.contentDescription = elementModel.titulo
        } else {
            holder.ivMenuIcon.visibility = View.GONE
        }

        holder.tvMenuTitle.text = elementModel.titulo
        holder.tvMenuText.text = elementModel.subtitulo

        if (elementModel.urlAyuda != null && elementModel.urlAyuda != "") {
            holder.ivAyuda.visibility = View.VISIBLE
            holder.ivAyuda.onDebouncedClick {
                viewModel.onHelpClicked(context, elementModel.urlAyuda!!, elementModel.titulo, isProcedures)
            }
        } else {
            holder.ivAyuda.visibility = View.GONE
        }

        if (elementModel.subtitulo.isNullOrEmpty()) {
            holder.tvMenuText.visibility = View.GONE
        } else {
            holder.tvMenuText.visibility = View.VISIBLE
        }

        if (elementModel.destacar == "S") {
            holder.llItemMenu.setBackgroundResource(R.drawable.borders_corporative)
        } else {
            // Resource 0 removes the background, so a recycled highlighted row loses its border.
            holder.llItemMenu.setBackgroundResource(0)
        }

        // Ignore repeated item clicks for one second after a handled click
        holder.mcvItemMenu.onDebouncedClick {
            // A click while the flag is false is not forwarded.
            if (firstClick) {
                viewModel.onItemClicked(
                    elements[position],
                    context,
                    idioma,
                    isProcedures
                )

                firstClick = false
            }

            // The flag is false here in both cases, so every click posts another reset.
            if (!firstClick) {
                Handler().postDelayed({
                    firstClick = true
                }, 1000)
            }
        }
    }
}
