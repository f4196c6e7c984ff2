// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout fragment_get_reference_result, one property per view id the code uses, found in the fragment.
package kotlinx.android.synthetic.main.fragment_get_reference_result

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.mobile.R
import kotlinx.android.synthetic.main.cachedView

/**
 * Throws when the fragment has no view; the plugin's property gives null then.
 */
val Fragment.ivPerson: ImageView get() = cachedView(R.id.ivPerson)
val Fragment.mbActivateDevice: MaterialButton
    get() = cachedView(R.id.mbActivateDevice)
val Fragment.mbGetReferenceResultContinuarButton: MaterialButton
    get() = cachedView(R.id.mbGetReferenceResultContinuarButton)
val Fragment.tvGetReferenceResultGreetingName: TextView
    get() = cachedView(R.id.tvGetReferenceResultGreetingName)
val Fragment.tvGetReferenceResultReference: TextView
    get() = cachedView(R.id.tvGetReferenceResultReference)
val Fragment.tvHola: TextView get() = cachedView(R.id.tvHola)
val Fragment.tvImportante: TextView get() = cachedView(R.id.tvImportante)
val Fragment.tvMensajeIdentificado: TextView
    get() = cachedView(R.id.tvMensajeIdentificado)
val Fragment.tvMensajeOtroDispositivo: TextView
    get() = cachedView(R.id.tvMensajeOtroDispositivo)
val Fragment.tvSeHaDadoDeAlta: TextView get() = cachedView(R.id.tvSeHaDadoDeAlta)
val Fragment.tvSuReferencia: TextView get() = cachedView(R.id.tvSuReferencia)
