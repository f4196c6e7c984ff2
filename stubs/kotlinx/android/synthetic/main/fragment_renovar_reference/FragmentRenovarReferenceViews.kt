// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout fragment_renovar_reference, one property per view id the code uses, found in the fragment.
package kotlinx.android.synthetic.main.fragment_renovar_reference

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import es.selbezo.dgc.mobile.R
import kotlinx.android.synthetic.main.cachedView

val Fragment.mbGetReference: MaterialButton get() = cachedView(R.id.mbGetReference)
val Fragment.tietNIF: TextInputEditText get() = cachedView(R.id.tietNIF)
val Fragment.tietNIFDate: TextInputEditText get() = cachedView(R.id.tietNIFDate)
val Fragment.tietNIFSupport: TextInputEditText
    get() = cachedView(R.id.tietNIFSupport)
val Fragment.tilNIF: TextInputLayout get() = cachedView(R.id.tilNIF)
val Fragment.tilNIFDate: TextInputLayout get() = cachedView(R.id.tilNIFDate)
val Fragment.tilNIFSupport: TextInputLayout get() = cachedView(R.id.tilNIFSupport)
val Fragment.tvExplicacionFecha: TextView
    get() = cachedView(R.id.tvExplicacionFecha)
