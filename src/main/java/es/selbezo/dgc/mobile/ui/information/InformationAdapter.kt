/*
 * Binds each ElementModel entry to an item_menu card and shows the icon, subtitle, help icon and
 * highlight border only when the entry has data for them. Taps on the card and on the help icon go
 * through onDebouncedClick to the InformationViewModel, together with the context and the
 * isProcedures flag. Card taps also pass idioma. One firstClick flag on the adapter stops card
 * taps for a second after one is forwarded.
 */
package es.selbezo.dgc.mobile.ui.information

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

class InformationAdapter(private val elements: List<ElementModel>, private val context: Context, private val viewModel: InformationViewModel, private val isProcedures: Boolean, private val idioma: String): RecyclerView.Adapter<InformationAdapter.ViewHolder>() {
    /**
     * This flag is shared by every row, so one handled tap blocks taps on any card until the
     * delayed reset runs.
     */
    private var firstClick = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return elements.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val element = elements[position]

        // A null or empty id_imagen hides the icon. Otherwise DeviceUtils.getVectorialImage turns
        // the id into a drawable resource.
        if(element.id_imagen != null && element.id_imagen != ""){
            holder.ivMenuIcon.visibility = View.VISIBLE
            holder.ivMenuIcon.setImageResource(DeviceUtils.getVectorialImage(element.id_imagen))
            holder.ivMenuIcon.contentDescription = element.titulo
        }else{
            holder.ivMenuIcon.visibility = View.GONE
        }

        holder.tvMenuTitle.text = element.titulo
        holder.tvMenuText.text = element.subtitulo

        if(element.urlAyuda != null && element.urlAyuda != ""){
            holder.ivAyuda.visibility = View.VISIBLE
            // The listener is only attached when the help icon is shown, and the branch has
            // already checked urlAyuda for null, so the !! holds here.
            holder.ivAyuda.onDebouncedClick { viewModel.onHelpClicked(context, element.urlAyuda!!, element.titulo, isProcedures) }
        }else{
            holder.ivAyuda.visibility = View.GONE
        }

        if(element.subtitulo.isNullOrEmpty()){
            holder.tvMenuText.visibility = View.GONE
        }else{
            holder.tvMenuText.visibility = View.VISIBLE
        }

        // Only the exact string "S" gets the corporate border. Resource 0 clears a border left on
        // a recycled row.
        if(element.destacar == "S"){
            holder.llItemMenu.setBackgroundResource(R.drawable.borders_corporative)
        }
        else{
            holder.llItemMenu.setBackgroundResource(0)
        }

        holder.mcvItemMenu.onDebouncedClick {
            // Ignore further item clicks for a second after one is handled
            if(firstClick) {
                viewModel.onItemClicked(elements[position], context, idioma, isProcedures)
                firstClick = false

                if(!firstClick) {
                    // Clicks arrive on the main thread, so this Handler posts the reset there.
                    // firstClick becomes true again after 1000 ms.
                    Handler().postDelayed({
                        firstClick = true
                    }, 1000)
                }
            }
        }
    }

    /**
     * Looks up the item_menu views once so that each bind reuses them.
     */
    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val mcvItemMenu: MaterialCardView = view.findViewById(R.id.mcvItemMenu)
        val llItemMenu: LinearLayout = view.findViewById(R.id.llItemMenu)
        val ivMenuIcon: ImageView = view.findViewById(R.id.ivMenuIcon)
        val tvMenuTitle: TextView = view.findViewById(R.id.tvMenuTitle)
        val tvMenuText: TextView = view.findViewById(R.id.tvMenuText)
        val ivAyuda: ImageView = view.findViewById(R.id.ivAyuda)
    }
}
