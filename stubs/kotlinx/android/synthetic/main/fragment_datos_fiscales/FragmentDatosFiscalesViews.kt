// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout fragment_datos_fiscales, one property per view id the code uses, found in the fragment.
package kotlinx.android.synthetic.main.fragment_datos_fiscales

import android.widget.ExpandableListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import es.selbezo.dgc.mobile.R

val Fragment.elvDatosFiscales: ExpandableListView
    get() = requireView().findViewById(R.id.elvDatosFiscales)
val Fragment.mbDatosEjerciciosAnteriores: MaterialButton
    get() = requireView().findViewById(R.id.mbDatosEjerciciosAnteriores)
val Fragment.tietSearch: TextInputEditText get() = requireView().findViewById(R.id.tietSearch)
val Fragment.tilSearch: TextInputLayout get() = requireView().findViewById(R.id.tilSearch)
val Fragment.tvEjercicio: TextView get() = requireView().findViewById(R.id.tvEjercicio)
val Fragment.tvNif: TextView get() = requireView().findViewById(R.id.tvNif)
val Fragment.tvNombreApellidos: TextView get() = requireView().findViewById(R.id.tvNombreApellidos)
