// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout fragment_get_reference_result, one property per view id the code uses, found in the fragment.
package kotlinx.android.synthetic.main.fragment_get_reference_result

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.mobile.R

val Fragment.ivPerson: ImageView get() = requireView().findViewById(R.id.ivPerson)
val Fragment.mbActivateDevice: MaterialButton
    get() = requireView().findViewById(R.id.mbActivateDevice)
val Fragment.mbGetReferenceResultContinuarButton: MaterialButton
    get() = requireView().findViewById(R.id.mbGetReferenceResultContinuarButton)
val Fragment.tvGetReferenceResultGreetingName: TextView
    get() = requireView().findViewById(R.id.tvGetReferenceResultGreetingName)
val Fragment.tvGetReferenceResultReference: TextView
    get() = requireView().findViewById(R.id.tvGetReferenceResultReference)
val Fragment.tvHola: TextView get() = requireView().findViewById(R.id.tvHola)
val Fragment.tvImportante: TextView get() = requireView().findViewById(R.id.tvImportante)
val Fragment.tvMensajeIdentificado: TextView
    get() = requireView().findViewById(R.id.tvMensajeIdentificado)
val Fragment.tvMensajeOtroDispositivo: TextView
    get() = requireView().findViewById(R.id.tvMensajeOtroDispositivo)
val Fragment.tvSeHaDadoDeAlta: TextView get() = requireView().findViewById(R.id.tvSeHaDadoDeAlta)
val Fragment.tvSuReferencia: TextView get() = requireView().findViewById(R.id.tvSuReferencia)
