// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout fragment_check_state_wallet, one property per view id the code uses, found in the fragment.
package kotlinx.android.synthetic.main.fragment_check_state_wallet

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.mobile.R

val Fragment.ivLogoAgenciaTributaria: ImageView
    get() = requireView().findViewById(R.id.ivLogoAgenciaTributaria)
val Fragment.mbLater: MaterialButton get() = requireView().findViewById(R.id.mbLater)
val Fragment.mbLogin: MaterialButton get() = requireView().findViewById(R.id.mbLogin)
val Fragment.mbMoreInfo: MaterialButton get() = requireView().findViewById(R.id.mbMoreInfo)
val Fragment.mbRenewReference: MaterialButton
    get() = requireView().findViewById(R.id.mbRenewReference)
val Fragment.mbRetry: MaterialButton get() = requireView().findViewById(R.id.mbRetry)
val Fragment.tvComprobandoCarteraUsuarios: TextView
    get() = requireView().findViewById(R.id.tvComprobandoCarteraUsuarios)
val Fragment.tvMensajeCarteraActivaDispositivo: TextView
    get() = requireView().findViewById(R.id.tvMensajeCarteraActivaDispositivo)
val Fragment.tvMensajeDispositivoNoActivo: TextView
    get() = requireView().findViewById(R.id.tvMensajeDispositivoNoActivo)
val Fragment.tvMensajeDispositivoNoActivoSub: TextView
    get() = requireView().findViewById(R.id.tvMensajeDispositivoNoActivoSub)
val Fragment.tvMensajeRecordarRenovarReferenciaTitular: TextView
    get() = requireView().findViewById(R.id.tvMensajeRecordarRenovarReferenciaTitular)
val Fragment.tvMensajeRecuperarActivandoEsteDispositivo: TextView
    get() = requireView().findViewById(R.id.tvMensajeRecuperarActivandoEsteDispositivo)
