// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout fragment_declaration_submitted_v2, one property per view id the code uses, found in the fragment.
package kotlinx.android.synthetic.main.fragment_declaration_submitted_v2

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.mobile.R
import kotlinx.android.synthetic.main.cachedView

/**
 * Throws when the fragment has no view; the plugin's property gives null then.
 */
val Fragment.mbViewDeclaration: MaterialButton
    get() = cachedView(R.id.mbViewDeclaration)
val Fragment.tvMensajeCodigoVerificacion: TextView
    get() = cachedView(R.id.tvMensajeCodigoVerificacion)
val Fragment.tvPresentacionRealizadaCorrectamente: TextView
    get() = cachedView(R.id.tvPresentacionRealizadaCorrectamente)
val Fragment.tvVerificationCode: TextView
    get() = cachedView(R.id.tvVerificationCode)
