// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout fragment_user_wallet, one property per view id the code uses, found in the fragment.
package kotlinx.android.synthetic.main.fragment_user_wallet

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import es.selbezo.dgc.mobile.R
import kotlinx.android.synthetic.main.cachedView

/**
 * These properties are declared non-null, whereas the plugin's Fragment accessors have platform
 * types and give null when the fragment has no view or the id is absent.
 */
val Fragment.llSinUsuarios: LinearLayout get() = cachedView(R.id.llSinUsuarios)
val Fragment.mbActiveUserDatosCensales: MaterialButton
    get() = cachedView(R.id.mbActiveUserDatosCensales)
val Fragment.mbActiveUserGestionarUsuario: MaterialButton
    get() = cachedView(R.id.mbActiveUserGestionarUsuario)
val Fragment.mbActiveUserMisFirmasPendientes: MaterialButton
    get() = cachedView(R.id.mbActiveUserMisFirmasPendientes)
val Fragment.mbActiveUserNotificaciones: MaterialButton
    get() = cachedView(R.id.mbActiveUserNotificaciones)
val Fragment.mbAddUser: MaterialButton get() = cachedView(R.id.mbAddUser)
val Fragment.mcvCertificadoElectronico: MaterialCardView
    get() = cachedView(R.id.mcvCertificadoElectronico)
val Fragment.mcvCertificadoElectronicoInfo: MaterialCardView
    get() = cachedView(R.id.mcvCertificadoElectronicoInfo)
val Fragment.mcvClaveMovil: MaterialCardView get() = cachedView(R.id.mcvClaveMovil)
val Fragment.mcvClaveMovilInfo: MaterialCardView
    get() = cachedView(R.id.mcvClaveMovilInfo)
val Fragment.mcvDniElectronico: MaterialCardView
    get() = cachedView(R.id.mcvDniElectronico)
val Fragment.mcvDniElectronicoInfo: MaterialCardView
    get() = cachedView(R.id.mcvDniElectronicoInfo)
val Fragment.mcvItemUser: MaterialCardView get() = cachedView(R.id.mcvItemUser)
val Fragment.rvUserList: RecyclerView get() = cachedView(R.id.rvUserList)
val Fragment.tvActiveUserName: TextView get() = cachedView(R.id.tvActiveUserName)
val Fragment.tvCertificadoElectronico: TextView
    get() = cachedView(R.id.tvCertificadoElectronico)
val Fragment.tvClave: TextView get() = cachedView(R.id.tvClave)
val Fragment.tvDniElectronico: TextView get() = cachedView(R.id.tvDniElectronico)
val Fragment.tvIdentificate: TextView get() = cachedView(R.id.tvIdentificate)
