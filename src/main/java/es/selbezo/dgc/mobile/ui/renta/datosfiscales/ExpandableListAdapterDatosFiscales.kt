package es.selbezo.dgc.mobile.ui.renta.datosfiscales

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import es.selbezo.dgc.domain.model.ElementFiscalDataModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import java.util.HashMap

/**
 * Clase en la se encuentra el adaptador del expandableList de datos fiscales
 */
class ExpandableListAdapterDatosFiscales(private val context : Context,
                                         private val titleList : List<String>,
                                         private val dataList : HashMap<String, List<ElementFiscalDataModel>>,
                                         var idioma: String) : BaseExpandableListAdapter() {

    private val idiomaUtils = IdiomaUtils()

    /**
     * Método que recibe el objeto seleccionado y lo devuelve
     * @param listPosition El grupo seleccionado
     * @param expandedListPosition El hijo seleccionado
     * @return El item seleccionado
     */
    override fun getChild(listPosition: Int, expandedListPosition: Int): Any {
        // Assumes the group's title is a key in dataList, or this throws. getChildrenCount reports
        // 0 for such a group, so no child of it is requested.
        return this.dataList[this.titleList[listPosition]]!![expandedListPosition]
    }

    /**
     * Child ids repeat across groups. For example, the first child of every group has id 0.
     */
    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        return expandedListPosition.toLong()
    }

    /**
     * Método que rellena la vista del child
     * @param listPosition El grupo seleccionado
     * @param expandedListPosition El hijo seleccionado
     * @param isLastChild Si el objeto es el último o no
     * @param convertView1 El convertView
     * @param parent El parent
     */
    override fun getChildView(
        listPosition: Int,
        expandedListPosition: Int,
        isLastChild: Boolean,
        convertView1: View?,
        parent: ViewGroup
    ): View {
        var convertView = convertView1
        val elemento : ElementFiscalDataModel = getChild(listPosition, expandedListPosition) as ElementFiscalDataModel

        // A recycled row is reused as it is, so every field below must be set on each call, not
        // only after inflating.
        if(convertView === null) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = layoutInflater.inflate(R.layout.list_item_datos_fiscales, null)
        }

        val tvDatosFiscalesCabecera = convertView!!.findViewById<TextView>(R.id.tvDatosFiscalesCabecera)
        tvDatosFiscalesCabecera.text = elemento.cabecera

        val tvDatosFiscalesTextoTitularBase = convertView.findViewById<TextView>(R.id.tvDatosFiscalesTexto)
        // A null or empty texto hides this line. The else branch restores visibility because a
        // reused row may have been hidden by an earlier item.
        if(elemento.texto.isNullOrEmpty()){
            tvDatosFiscalesTextoTitularBase.visibility = View.GONE
        }else{
            tvDatosFiscalesTextoTitularBase.visibility = View.VISIBLE
            tvDatosFiscalesTextoTitularBase.text = elemento.texto
        }

        val ivNext = convertView.findViewById<ImageView>(R.id.ivNext)

        // Set on every bind because idioma is a var and can change after the adapter is built.
        ivNext.contentDescription = idiomaUtils.getSiguiente(idioma)

        return convertView
    }

    /**
     * Método que devuelve el número de hijos del grupo
     * @return El número de hijos, o 0 si el grupo no tiene datos
     */
    override fun getChildrenCount(listPosition: Int): Int {
        if(this.dataList[this.titleList[listPosition]] != null)
            return this.dataList[this.titleList[listPosition]]!!.size
        else
            return 0
    }

    /**
     * Método que recibe el objeto seleccionado y lo devuelve
     * @return El objeto seleccionado
     */
    override fun getGroup(listPosition: Int): Any {
        return this.titleList[listPosition]
    }

    /**
     * Método que devuelve el número de grupos
     * @return el tamaño de la lista de títulos
     */
    override fun getGroupCount(): Int {
        return this.titleList.size
    }

    /**
     * Ids are plain positions, which is why hasStableIds returns false.
     */
    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    /**
     * Método que rellena la vista del group
     * @param listPosition El grupo seleccionado
     * @param isExpanded Si el grupo se encuentra expandido o no
     * @param convertView1 El convertView
     * @param parent El parent
     * @return La vista senalada
     */
    override fun getGroupView(
        listPosition: Int,
        isExpanded: Boolean,
        convertView1: View?,
        parent: ViewGroup
    ): View {
        var convertView = convertView1
        val listTitle = getGroup(listPosition) as String

        if (convertView === null) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = layoutInflater.inflate(R.layout.list_group, null)
	}

        // A group with zero or one child always shows the right arrow with the "acceder"
        // description, whatever isExpanded is. For example, a group with 1 child never shows up or
        // down arrows.
        if(this.getChildrenCount(listPosition) <= 1){
            val ivArrow = convertView!!.findViewById<ImageView>(R.id.ivArrow)
            ivArrow.setImageResource(R.drawable.icon_arrow_right)
            ivArrow.contentDescription = idiomaUtils.getAcceder(idioma)
        }else{
            // With two or more children, the icon and its content description follow the expanded
            // state: up with "contraer", down with "expandir".
            if (isExpanded) {
                val ivArrow = convertView!!.findViewById<ImageView>(R.id.ivArrow)
                ivArrow.setImageResource(R.drawable.icon_arrow_up)
                ivArrow.contentDescription = idiomaUtils.getContraer(idioma)
            } else {
                val ivArrow = convertView!!.findViewById<ImageView>(R.id.ivArrow)
                ivArrow.setImageResource(R.drawable.icon_arrow_down)
                ivArrow.contentDescription = idiomaUtils.getExpandir(idioma)
            }
        }

        val txtTitle = convertView.findViewById<TextView>(R.id.tvListGroup)
        txtTitle.setTypeface(null, Typeface.BOLD);
        txtTitle.text = listTitle

        return convertView
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return true
    }

}
