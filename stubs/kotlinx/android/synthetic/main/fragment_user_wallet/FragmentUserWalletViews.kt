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

val Fragment.llSinUsuarios: LinearLayout get() = requireView().findViewById(R.id.llSinUsuarios)
val Fragment.mbActiveUserDatosCensales: MaterialButton
    get() = requireView().findViewById(R.id.mbActiveUserDatosCensales)
val Fragment.mbActiveUserGestionarUsuario: MaterialButton
    get() = requireView().findViewById(R.id.mbActiveUserGestionarUsuario)
val Fragment.mbActiveUserMisFirmasPendientes: MaterialButton
    get() = requireView().findViewById(R.id.mbActiveUserMisFirmasPendientes)
val Fragment.mbActiveUserNotificaciones: MaterialButton
    get() = requireView().findViewById(R.id.mbActiveUserNotificaciones)
val Fragment.mbAddUser: MaterialButton get() = requireView().findViewById(R.id.mbAddUser)
val Fragment.mcvCertificadoElectronico: MaterialCardView
    get() = requireView().findViewById(R.id.mcvCertificadoElectronico)
val Fragment.mcvCertificadoElectronicoInfo: MaterialCardView
    get() = requireView().findViewById(R.id.mcvCertificadoElectronicoInfo)
val Fragment.mcvClaveMovil: MaterialCardView get() = requireView().findViewById(R.id.mcvClaveMovil)
val Fragment.mcvClaveMovilInfo: MaterialCardView
    get() = requireView().findViewById(R.id.mcvClaveMovilInfo)
val Fragment.mcvDniElectronico: MaterialCardView
    get() = requireView().findViewById(R.id.mcvDniElectronico)
val Fragment.mcvDniElectronicoInfo: MaterialCardView
    get() = requireView().findViewById(R.id.mcvDniElectronicoInfo)
val Fragment.mcvItemUser: MaterialCardView get() = requireView().findViewById(R.id.mcvItemUser)
val Fragment.rvUserList: RecyclerView get() = requireView().findViewById(R.id.rvUserList)
val Fragment.tvActiveUserName: TextView get() = requireView().findViewById(R.id.tvActiveUserName)
val Fragment.tvCertificadoElectronico: TextView
    get() = requireView().findViewById(R.id.tvCertificadoElectronico)
val Fragment.tvClave: TextView get() = requireView().findViewById(R.id.tvClave)
val Fragment.tvDniElectronico: TextView get() = requireView().findViewById(R.id.tvDniElectronico)
val Fragment.tvIdentificate: TextView get() = requireView().findViewById(R.id.tvIdentificate)
