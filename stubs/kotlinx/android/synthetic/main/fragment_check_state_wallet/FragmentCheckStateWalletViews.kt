// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout fragment_check_state_wallet, one property per view id the code uses, found in the fragment.
package kotlinx.android.synthetic.main.fragment_check_state_wallet

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.mobile.R
import kotlinx.android.synthetic.main.cachedView

/**
 * Throws when the fragment has no view; the plugin's property gives null then.
 */
val Fragment.ivLogoAgenciaTributaria: ImageView
    get() = cachedView(R.id.ivLogoAgenciaTributaria)
val Fragment.mbLater: MaterialButton get() = cachedView(R.id.mbLater)
val Fragment.mbLogin: MaterialButton get() = cachedView(R.id.mbLogin)
val Fragment.mbMoreInfo: MaterialButton get() = cachedView(R.id.mbMoreInfo)
val Fragment.mbRenewReference: MaterialButton
    get() = cachedView(R.id.mbRenewReference)
val Fragment.mbRetry: MaterialButton get() = cachedView(R.id.mbRetry)
val Fragment.tvComprobandoCarteraUsuarios: TextView
    get() = cachedView(R.id.tvComprobandoCarteraUsuarios)
val Fragment.tvMensajeCarteraActivaDispositivo: TextView
    get() = cachedView(R.id.tvMensajeCarteraActivaDispositivo)
val Fragment.tvMensajeDispositivoNoActivo: TextView
    get() = cachedView(R.id.tvMensajeDispositivoNoActivo)
val Fragment.tvMensajeDispositivoNoActivoSub: TextView
    get() = cachedView(R.id.tvMensajeDispositivoNoActivoSub)
val Fragment.tvMensajeRecordarRenovarReferenciaTitular: TextView
    get() = cachedView(R.id.tvMensajeRecordarRenovarReferenciaTitular)
val Fragment.tvMensajeRecuperarActivandoEsteDispositivo: TextView
    get() = cachedView(R.id.tvMensajeRecuperarActivandoEsteDispositivo)
