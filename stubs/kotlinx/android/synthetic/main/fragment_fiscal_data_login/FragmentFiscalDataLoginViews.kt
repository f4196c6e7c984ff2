// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout fragment_fiscal_data_login, one property per view id the code uses, found in the fragment.
package kotlinx.android.synthetic.main.fragment_fiscal_data_login

import android.widget.LinearLayout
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
val Fragment.llIban: LinearLayout get() = cachedView(R.id.llIban)
val Fragment.mbGetReference: MaterialButton get() = cachedView(R.id.mbGetReference)
val Fragment.tietField: TextInputEditText get() = cachedView(R.id.tietField)
val Fragment.tietIban: TextInputEditText get() = cachedView(R.id.tietIban)
val Fragment.tietNif: TextInputEditText get() = cachedView(R.id.tietNif)
val Fragment.tilField: TextInputLayout get() = cachedView(R.id.tilField)
val Fragment.tilIban: TextInputLayout get() = cachedView(R.id.tilIban)
val Fragment.tilNif: TextInputLayout get() = cachedView(R.id.tilNif)
val Fragment.tvMensajeCuentaBancaria: TextView
    get() = cachedView(R.id.tvMensajeCuentaBancaria)
