package es.selbezo.dgc.mobile.ui.desafio

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.R

/**
 * Adaptador para la lista de selección de usuario
 *
 */
class SeleccionUsuarioAdapter(context: Context, listUsers: MutableList<UserModel>) : ArrayAdapter<UserModel>(context, R.layout.item_seleccion_usuario, listUsers) {

    /**
     * A fresh row is inflated on every call, so no row ever keeps the add-person icon from another
     * position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rowview: View = inflater.inflate(R.layout.item_seleccion_usuario, parent, false)
        val item = getItem(position)
        val txt = rowview.findViewById<TextView>(R.id.tvUserItemUserName)
        txt.text = item!!.nombrePrintable
        // An id of -1 marks the entry shown with a 60x60 add-person icon left of its name.
        if (item.id == -1) {
            //Poner el icono
            val drawable: Drawable? = context.resources.getDrawable(R.drawable.icon_add_person)
            //e.g the size you wish the icon to be set to
            drawable!!.setBounds(0, 0, 60, 60)
            //set the icon to the left of the TextView
            txt.setCompoundDrawables(drawable, null, null, null)
        }
        return rowview
    }
}
