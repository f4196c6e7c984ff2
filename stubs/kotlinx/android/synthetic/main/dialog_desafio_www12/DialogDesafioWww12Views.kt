// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout dialog_desafio_www12, one property per view id the code uses, found in the fragment.
package kotlinx.android.synthetic.main.dialog_desafio_www12

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import es.selbezo.dgc.mobile.R
import kotlinx.android.synthetic.main.cachedView

/**
 * Throws when the fragment has no view; the plugin's property gives null then.
 */
val Fragment.mbContinue: MaterialButton get() = cachedView(R.id.mbContinue)
val Fragment.mbLogin: MaterialButton get() = cachedView(R.id.mbLogin)
val Fragment.tietNif: TextInputEditText get() = cachedView(R.id.tietNif)
val Fragment.tietNifDate: TextInputEditText get() = cachedView(R.id.tietNifDate)
val Fragment.tietNifSupport: TextInputEditText
    get() = cachedView(R.id.tietNifSupport)
val Fragment.tilNif: TextInputLayout get() = cachedView(R.id.tilNif)
val Fragment.tilNifDate: TextInputLayout get() = cachedView(R.id.tilNifDate)
val Fragment.tilNifSupport: TextInputLayout get() = cachedView(R.id.tilNifSupport)
val Fragment.tvExplicacionFecha: TextView
    get() = cachedView(R.id.tvExplicacionFecha)
val Fragment.tvRecommendLogin: TextView get() = cachedView(R.id.tvRecommendLogin)
val Fragment.tvTituloDialogo: TextView get() = cachedView(R.id.tvTituloDialogo)
