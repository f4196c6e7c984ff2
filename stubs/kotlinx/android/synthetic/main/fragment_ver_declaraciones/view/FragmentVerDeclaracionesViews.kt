// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout fragment_ver_declaraciones, one property per view id the code uses, found in the view.
package kotlinx.android.synthetic.main.fragment_ver_declaraciones.view

import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import es.selbezo.dgc.mobile.R

val View.elvDeclarations: ExpandableListView get() = findViewById(R.id.elvDeclarations)
val View.tvNif: TextView get() = findViewById(R.id.tvNif)
val View.tvNombreApellidos: TextView get() = findViewById(R.id.tvNombreApellidos)
val View.tvTexto: TextView get() = findViewById(R.id.tvTexto)
