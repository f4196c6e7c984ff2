/*
 * MenuAdapter fills the item_menu cards of a RecyclerView from a list of ElementModel. The icon,
 * subtitle and help button appear only when their data is present, and elements whose destacar is
 * "S" get a highlighted border. Taps on the card or on the help icon go to MenuViewModel together
 * with the context, the language and the isProcedures flag. One firstClick flag, shared by every
 * row, stops repeat taps: after a tap is forwarded, further taps on any row are ignored until a
 * delayed task resets the flag one second later.
 */
package es.selbezo.dgc.mobile.ui.menu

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

/**
 * Adapter para la creación y personalización de los elementos del menú principal y los procedimientos.
 */
class MenuAdapter(
    private val elements: List<ElementModel>,
    private val context: Context,
    private val viewModel: MenuViewModel,
    private val isProcedures: Boolean,
    private val idioma: String
) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {

    /**
     * This flag covers every bound row and both tap targets. It is set false when a tap is
     * forwarded and back to true 1000 ms later.
     */
    private var firstClick: Boolean = true

    /**
     * Redefinición del método onCreateViewHolder heredado de la clase RecyclerView.Adapter
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_menu, parent, false)
        )
    }

    /**
     * Redefinición del método getItemCount heredado de la clase RecyclerView.Adapter
     */
    override fun getItemCount(): Int {
        return elements.size
    }

    /**
     * Redefinición del método onBindViewHolder heredado de la clase RecyclerView.Adapter
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val element = elements[position]

        // Logo opcional
        if (element.id_imagen == null || element.id_imagen == "") {
            // Rows are recycled, so each branch sets visibility itself; otherwise a row reused
            // from an element with an icon would keep showing it.
            holder.ivMenuIcon.visibility = View.GONE
        } else {
            holder.ivMenuIcon.visibility = View.VISIBLE
            // DeviceUtils.getVectorialImage turns the id_imagen string into a drawable resource
            // id.
            holder.ivMenuIcon.setImageResource(DeviceUtils.getVectorialImage(element.id_imagen))

            // Content description imagen
            holder.ivMenuIcon.contentDescription = element.titulo
        }

        // Titulo
        holder.tvMenuTitle.text = element.titulo

        // Texto del pie
        holder.tvMenuText.text = element.subtitulo

        // Boton Ayuda
        if (element.urlAyuda == null || element.urlAyuda == "") {
            holder.ivAyuda.visibility = View.GONE
        } else {
            holder.ivAyuda.visibility = View.VISIBLE
            holder.ivAyuda.onDebouncedClick {
                if (firstClick) {
                    viewModel.onHelpClicked(context, element.urlAyuda!!, element.titulo, isProcedures)
                    firstClick = false
                    if (!firstClick) {
                        // A Handler built with no arguments posts to the looper of the calling
                        // thread, so the reset runs on the same thread as the click callback.
                        Handler().postDelayed({
                            firstClick = true
                        }, 1000)
                    }
                }
            }
        }

        // Visibility is set here, after the text, so an element with a null or empty subtitle
        // takes no space in the card.
        if (element.subtitulo.isNullOrEmpty()) {
            holder.tvMenuText.visibility = View.GONE
        } else {
            holder.tvMenuText.visibility = View.VISIBLE
        }

        // Elemento item_menu
        if (element.destacar == "S") {
            holder.llItemMenu.setBackgroundResource(R.drawable.borders_corporative)
        } else {
            // Resource 0 removes the background, so a recycled row that was highlighted before
            // loses its border.
            holder.llItemMenu.setBackgroundResource(0)
        }
        holder.mcvItemMenu.onDebouncedClick {
            if (firstClick) {
                // The position captured when the row was bound picks the element that is passed to
                // the view model.
                viewModel.onItemClicked(elements[position], context, idioma, isProcedures)
                firstClick = false
                if (!firstClick) {
                    Handler().postDelayed({
                        firstClick = true
                    }, 1000)
                }
            }
        }
    }

    /**
     * Clase ViewHolder en la cual se guardan todos los componentes de la vista
     * item_menu necesarios para su personalización.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The views are looked up once for each inflated row and reused on every bind.
         */
        val mcvItemMenu: MaterialCardView = view.findViewById(R.id.mcvItemMenu)
        val llItemMenu: LinearLayout = view.findViewById(R.id.llItemMenu)
        val ivMenuIcon: ImageView = view.findViewById(R.id.ivMenuIcon)
        val tvMenuTitle: TextView = view.findViewById(R.id.tvMenuTitle)
        val tvMenuText: TextView = view.findViewById(R.id.tvMenuText)
        val ivAyuda: ImageView = view.findViewById(R.id.ivAyuda)
    }

}
