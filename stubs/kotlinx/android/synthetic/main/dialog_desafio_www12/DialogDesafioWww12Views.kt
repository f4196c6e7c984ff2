// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout dialog_desafio_www12, one property per view id the code uses, found in the fragment.
package kotlinx.android.synthetic.main.dialog_desafio_www12

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import es.selbezo.dgc.mobile.R

val Fragment.mbContinue: MaterialButton get() = requireView().findViewById(R.id.mbContinue)
val Fragment.mbLogin: MaterialButton get() = requireView().findViewById(R.id.mbLogin)
val Fragment.tietNif: TextInputEditText get() = requireView().findViewById(R.id.tietNif)
val Fragment.tietNifDate: TextInputEditText get() = requireView().findViewById(R.id.tietNifDate)
val Fragment.tietNifSupport: TextInputEditText
    get() = requireView().findViewById(R.id.tietNifSupport)
val Fragment.tilNif: TextInputLayout get() = requireView().findViewById(R.id.tilNif)
val Fragment.tilNifDate: TextInputLayout get() = requireView().findViewById(R.id.tilNifDate)
val Fragment.tilNifSupport: TextInputLayout get() = requireView().findViewById(R.id.tilNifSupport)
val Fragment.tvExplicacionFecha: TextView
    get() = requireView().findViewById(R.id.tvExplicacionFecha)
val Fragment.tvRecommendLogin: TextView get() = requireView().findViewById(R.id.tvRecommendLogin)
val Fragment.tvTituloDialogo: TextView get() = requireView().findViewById(R.id.tvTituloDialogo)
