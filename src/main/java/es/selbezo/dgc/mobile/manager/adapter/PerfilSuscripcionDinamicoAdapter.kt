/*
 * Shows one row per subscription category, with a label, an optional icon and a switch, and
 * reports switch toggles to the caller. ViewHolder looks up the row views once, and
 * onBindViewHolder fills them from the model at that position. A toggle writes the switch state
 * into the same model object held in the list, then passes that model to onClickSeleccionar.
 */
package es.selbezo.dgc.mobile.manager.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import es.selbezo.dgc.domain.model.PerfilSuscripcionModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.utils.DeviceUtils

/**
 * Adaptador para la visualización de las categorías de suscripción
 *
 * @param context Contexto de la aplicación
 * @param perfilSuscripcionDinamico Lista de categorías de suscripción
 * @param onClickSeleccionar Función a ejecutar cuando se cambia la selección de un item
 */
class PerfilSuscripcionDinamicoAdapter(
    private val context: Context,
    private val perfilSuscripcionDinamico: List<PerfilSuscripcionModel>,
    private val onClickSeleccionar: (perfilSuscripcionModel: PerfilSuscripcionModel) -> Unit
) : RecyclerView.Adapter<PerfilSuscripcionDinamicoAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        val layout = LayoutInflater.from(context).inflate(R.layout.item_perfil_suscripcion_dinamico, parent, false)
        return ViewHolder(layout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(perfilSuscripcionDinamico[position]) perfilSuscripcion@{
        with(holder) {
            tvItemPerfilSuscripcionDinamico.text = descripcionCategoria
            smItemPerfilSuscripcionDinamico.contentDescription = descripcionCategoria
            // Evita que el listener de un item reciclado reciba el cambio de estado
            smItemPerfilSuscripcionDinamico.setOnCheckedChangeListener(null)
            smItemPerfilSuscripcionDinamico.isChecked = this@perfilSuscripcion.suscritoCategoria
            // The icon is only touched when logoCategoria is non-empty, and
            // DeviceUtils.getVectorialImage turns that name into a drawable resource id.
            if (logoCategoria != "") {
                ivItemPerfilSuscripcionDinamico.setVisibility(View.VISIBLE)
                ivItemPerfilSuscripcionDinamico.setImageResource(DeviceUtils.getVectorialImage(logoCategoria))
                ivItemPerfilSuscripcionDinamico.contentDescription = this@perfilSuscripcion.descripcionCategoria
            }
            // Inside apply, isChecked is the model's property, not the switch's. The model is
            // updated before the callback runs, so onClickSeleccionar receives the new state.
            smItemPerfilSuscripcionDinamico.setOnCheckedChangeListener { buttonView, isChecked ->
                onClickSeleccionar(this@perfilSuscripcion.apply { this.isChecked = smItemPerfilSuscripcionDinamico.isChecked })
            }
        }
    }

    override fun getItemCount(): Int = perfilSuscripcionDinamico.size

    /**
     * Rebinds every row from the list reference given to the constructor, because the adapter
     * keeps no copy of its own.
     */
    fun updateData() {
        notifyDataSetChanged()
    }

    /**
     * Holds the three row views, found once when the row is created so that binding does not
     * search the layout again.
     */
    class ViewHolder(layout: View): RecyclerView.ViewHolder(layout) {

        val ivItemPerfilSuscripcionDinamico: ImageView = layout.findViewById(R.id.ivItemPerfilSuscripcionDinamico)

        val tvItemPerfilSuscripcionDinamico: TextView = layout.findViewById(R.id.tvItemPerfilSuscripcionDinamico)

        val smItemPerfilSuscripcionDinamico: SwitchMaterial = layout.findViewById(R.id.smItemPerfilSuscripcionDinamico)

    }

}
