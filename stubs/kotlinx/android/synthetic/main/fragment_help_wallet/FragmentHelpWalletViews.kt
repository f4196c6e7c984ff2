// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout fragment_help_wallet, one property per view id the code uses, found in the fragment.
package kotlinx.android.synthetic.main.fragment_help_wallet

import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.mobile.R

val Fragment.llAyudaGestionarUsuarioNavegador: LinearLayout
    get() = requireView().findViewById(R.id.llAyudaGestionarUsuarioNavegador)
val Fragment.llAyudaRequisitosCarteraServidoresAeat: LinearLayout
    get() = requireView().findViewById(R.id.llAyudaRequisitosCarteraServidoresAeat)
val Fragment.llAyudaUsuariosEnLaApp: LinearLayout
    get() = requireView().findViewById(R.id.llAyudaUsuariosEnLaApp)
val Fragment.mbGestionarCarteraUsuarios: MaterialButton
    get() = requireView().findViewById(R.id.mbGestionarCarteraUsuarios)
val Fragment.mbRegisterInClave: MaterialButton
    get() = requireView().findViewById(R.id.mbRegisterInClave)
val Fragment.svHelpWallet: ScrollView get() = requireView().findViewById(R.id.svHelpWallet)
val Fragment.tvAyudaCarteraLocalDispositivo: TextView
    get() = requireView().findViewById(R.id.tvAyudaCarteraLocalDispositivo)
val Fragment.tvAyudaCarteraServidoresAeat: TextView
    get() = requireView().findViewById(R.id.tvAyudaCarteraServidoresAeat)
val Fragment.tvAyudaGestionarUsuarioNavegador: TextView
    get() = requireView().findViewById(R.id.tvAyudaGestionarUsuarioNavegador)
val Fragment.tvAyudaLimitesUsuariosDispositivos: TextView
    get() = requireView().findViewById(R.id.tvAyudaLimitesUsuariosDispositivos)
val Fragment.tvAyudaQueEsCarteraUsuarios: TextView
    get() = requireView().findViewById(R.id.tvAyudaQueEsCarteraUsuarios)
val Fragment.tvAyudaQuieroActivarDispositivo: TextView
    get() = requireView().findViewById(R.id.tvAyudaQuieroActivarDispositivo)
val Fragment.tvAyudaRequisitosCarteraServidoresAeat: TextView
    get() = requireView().findViewById(R.id.tvAyudaRequisitosCarteraServidoresAeat)
val Fragment.tvAyudaUsuario: TextView get() = requireView().findViewById(R.id.tvAyudaUsuario)
val Fragment.tvAyudaUsuarioActivo: TextView
    get() = requireView().findViewById(R.id.tvAyudaUsuarioActivo)
val Fragment.tvAyudaUsuarioTitular: TextView
    get() = requireView().findViewById(R.id.tvAyudaUsuarioTitular)
val Fragment.tvAyudaVentajasCarteraServidoresAeat: TextView
    get() = requireView().findViewById(R.id.tvAyudaVentajasCarteraServidoresAeat)
val Fragment.tvAyudaYaTengoDispositivoActivoTitular: TextView
    get() = requireView().findViewById(R.id.tvAyudaYaTengoDispositivoActivoTitular)
val Fragment.tvCarteraLocalDispositivo: TextView
    get() = requireView().findViewById(R.id.tvCarteraLocalDispositivo)
val Fragment.tvCarteraServidoresAeat: TextView
    get() = requireView().findViewById(R.id.tvCarteraServidoresAeat)
val Fragment.tvGestionarUsuarioNavegador: TextView
    get() = requireView().findViewById(R.id.tvGestionarUsuarioNavegador)
val Fragment.tvLimitesUsuariosDispositivos: TextView
    get() = requireView().findViewById(R.id.tvLimitesUsuariosDispositivos)
val Fragment.tvQueEsCarteraUsuarios: TextView
    get() = requireView().findViewById(R.id.tvQueEsCarteraUsuarios)
val Fragment.tvQuieroActivarDispositivo: TextView
    get() = requireView().findViewById(R.id.tvQuieroActivarDispositivo)
val Fragment.tvRequisitosCarteraServidoresAeat: TextView
    get() = requireView().findViewById(R.id.tvRequisitosCarteraServidoresAeat)
val Fragment.tvUsuario: TextView get() = requireView().findViewById(R.id.tvUsuario)
val Fragment.tvUsuarioActivo: TextView get() = requireView().findViewById(R.id.tvUsuarioActivo)
val Fragment.tvUsuarioTitular: TextView get() = requireView().findViewById(R.id.tvUsuarioTitular)
val Fragment.tvUsuariosEnLaApp: TextView get() = requireView().findViewById(R.id.tvUsuariosEnLaApp)
val Fragment.tvVentajasCarteraServidoresAeat: TextView
    get() = requireView().findViewById(R.id.tvVentajasCarteraServidoresAeat)
val Fragment.tvYaTengoDispositivoActivoTitular: TextView
    get() = requireView().findViewById(R.id.tvYaTengoDispositivoActivoTitular)
