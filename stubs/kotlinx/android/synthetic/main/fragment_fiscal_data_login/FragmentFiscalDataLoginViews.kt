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

val Fragment.llIban: LinearLayout get() = requireView().findViewById(R.id.llIban)
val Fragment.mbGetReference: MaterialButton get() = requireView().findViewById(R.id.mbGetReference)
val Fragment.tietField: TextInputEditText get() = requireView().findViewById(R.id.tietField)
val Fragment.tietIban: TextInputEditText get() = requireView().findViewById(R.id.tietIban)
val Fragment.tietNif: TextInputEditText get() = requireView().findViewById(R.id.tietNif)
val Fragment.tilField: TextInputLayout get() = requireView().findViewById(R.id.tilField)
val Fragment.tilIban: TextInputLayout get() = requireView().findViewById(R.id.tilIban)
val Fragment.tilNif: TextInputLayout get() = requireView().findViewById(R.id.tilNif)
val Fragment.tvMensajeCuentaBancaria: TextView
    get() = requireView().findViewById(R.id.tvMensajeCuentaBancaria)
