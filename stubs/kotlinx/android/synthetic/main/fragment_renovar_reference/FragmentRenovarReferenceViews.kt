// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout fragment_renovar_reference, one property per view id the code uses, found in the fragment.
package kotlinx.android.synthetic.main.fragment_renovar_reference

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import es.selbezo.dgc.mobile.R

val Fragment.mbGetReference: MaterialButton get() = requireView().findViewById(R.id.mbGetReference)
val Fragment.tietNIF: TextInputEditText get() = requireView().findViewById(R.id.tietNIF)
val Fragment.tietNIFDate: TextInputEditText get() = requireView().findViewById(R.id.tietNIFDate)
val Fragment.tietNIFSupport: TextInputEditText
    get() = requireView().findViewById(R.id.tietNIFSupport)
val Fragment.tilNIF: TextInputLayout get() = requireView().findViewById(R.id.tilNIF)
val Fragment.tilNIFDate: TextInputLayout get() = requireView().findViewById(R.id.tilNIFDate)
val Fragment.tilNIFSupport: TextInputLayout get() = requireView().findViewById(R.id.tilNIFSupport)
val Fragment.tvExplicacionFecha: TextView
    get() = requireView().findViewById(R.id.tvExplicacionFecha)
