/*
 * Feeds an ExpandableListView in which each title in titleList is a group and the strings stored
 * under that title in dataList are its children. Group rows show the title in bold with an up or
 * down arrow, depending on whether the group is expanded. Child rows show their text with a PDF
 * icon, unless the text equals IdiomaUtils' 'no declaration' text for the current language. idioma
 * selects the language used for the IdiomaUtils lookups and can be reassigned after construction.
 */
package es.selbezo.dgc.mobile.ui.renta.verdeclaraciones

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.utils.IdiomaUtils

import java.util.HashMap

class ExpandableListAdapterVerDeclaraciones(
    private val context: Context,
    private val titleList: List<String>,
    private val dataList: HashMap<String, List<String>>,
    var idioma: String
) : BaseExpandableListAdapter() {

    private var idiomaUtils = IdiomaUtils()

    override fun getChild(listPosition: Int, expandedListPosition: Int): Any {
        // Children are looked up by the group's title, so every title in titleList must be a key
        // in dataList; a missing key makes the !! throw.
        return dataList[titleList[listPosition]]!![expandedListPosition]
    }

    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        // Ids are only positions within the group, and hasStableIds returns false, so these ids
        // are not kept across data changes.
        return expandedListPosition.toLong()
    }

    override fun getChildView(
        listPosition: Int,
        expandedListPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val expandedListText = getChild(listPosition, expandedListPosition) as String
        // Reuses the recycled row when one is given; otherwise it inflates list_item with no
        // parent, so the layout's root params are not applied by the list.
        val newView = convertView ?: let {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            layoutInflater.inflate(R.layout.list_item, null)
        }
        val expandedListTextView = newView.findViewById<View>(R.id.tvExpandedListItem) as TextView
        expandedListTextView.text = expandedListText
        // Si es 'Sin Declaración' no se pone el icono del pdf
        if (expandedListText != idiomaUtils.getSinDeclaracion(idioma)) {
            expandedListTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_071_pdf, 0, 0, 0)
        }
        return newView
    }

    override fun getChildrenCount(listPosition: Int): Int {
        return dataList[titleList[listPosition]]!!.size
    }

    override fun getGroup(listPosition: Int): Any {
        return titleList[listPosition]
    }

    override fun getGroupCount(): Int {
        return titleList.size
    }

    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    override fun getGroupView(
        listPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val listTitle = getGroup(listPosition) as String
        val newView = convertView ?: let {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            layoutInflater.inflate(R.layout.list_group, null)
        }
        val listTitleTextView = newView.findViewById<View>(R.id.tvListTitle) as TextView
        listTitleTextView.setTypeface(null, Typeface.BOLD)
        listTitleTextView.text = listTitle

        // Both branches set the same content description from getSiguiente; only the arrow
        // drawable distinguishes expanded (up) from collapsed (down).
        if (isExpanded) {
            val image = newView.findViewById<View>(R.id.ivArrow) as ImageView
            image.setImageResource(R.drawable.icon_arrow_up)
            image.contentDescription = idiomaUtils.getSiguiente(idioma)
        } else {
            val image = newView.findViewById<View>(R.id.ivArrow) as ImageView
            image.setImageResource(R.drawable.icon_arrow_down)
            image.contentDescription = idiomaUtils.getSiguiente(idioma)
        }

        return newView
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return true
    }
}
