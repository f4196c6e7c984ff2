// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout fragment_help_wallet, one property per view id the code uses, found in the fragment.
package kotlinx.android.synthetic.main.fragment_help_wallet

import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.mobile.R
import kotlinx.android.synthetic.main.cachedView

/**
 * Throws when the fragment has no view; the plugin's property gives null then.
 */
val Fragment.llAyudaGestionarUsuarioNavegador: LinearLayout
    get() = cachedView(R.id.llAyudaGestionarUsuarioNavegador)
val Fragment.llAyudaRequisitosCarteraServidoresAeat: LinearLayout
    get() = cachedView(R.id.llAyudaRequisitosCarteraServidoresAeat)
val Fragment.llAyudaUsuariosEnLaApp: LinearLayout
    get() = cachedView(R.id.llAyudaUsuariosEnLaApp)
val Fragment.mbGestionarCarteraUsuarios: MaterialButton
    get() = cachedView(R.id.mbGestionarCarteraUsuarios)
val Fragment.mbRegisterInClave: MaterialButton
    get() = cachedView(R.id.mbRegisterInClave)
val Fragment.svHelpWallet: ScrollView get() = cachedView(R.id.svHelpWallet)
val Fragment.tvAyudaCarteraLocalDispositivo: TextView
    get() = cachedView(R.id.tvAyudaCarteraLocalDispositivo)
val Fragment.tvAyudaCarteraServidoresAeat: TextView
    get() = cachedView(R.id.tvAyudaCarteraServidoresAeat)
val Fragment.tvAyudaGestionarUsuarioNavegador: TextView
    get() = cachedView(R.id.tvAyudaGestionarUsuarioNavegador)
val Fragment.tvAyudaLimitesUsuariosDispositivos: TextView
    get() = cachedView(R.id.tvAyudaLimitesUsuariosDispositivos)
val Fragment.tvAyudaQueEsCarteraUsuarios: TextView
    get() = cachedView(R.id.tvAyudaQueEsCarteraUsuarios)
val Fragment.tvAyudaQuieroActivarDispositivo: TextView
    get() = cachedView(R.id.tvAyudaQuieroActivarDispositivo)
val Fragment.tvAyudaRequisitosCarteraServidoresAeat: TextView
    get() = cachedView(R.id.tvAyudaRequisitosCarteraServidoresAeat)
val Fragment.tvAyudaUsuario: TextView get() = cachedView(R.id.tvAyudaUsuario)
val Fragment.tvAyudaUsuarioActivo: TextView
    get() = cachedView(R.id.tvAyudaUsuarioActivo)
val Fragment.tvAyudaUsuarioTitular: TextView
    get() = cachedView(R.id.tvAyudaUsuarioTitular)
val Fragment.tvAyudaVentajasCarteraServidoresAeat: TextView
    get() = cachedView(R.id.tvAyudaVentajasCarteraServidoresAeat)
val Fragment.tvAyudaYaTengoDispositivoActivoTitular: TextView
    get() = cachedView(R.id.tvAyudaYaTengoDispositivoActivoTitular)
val Fragment.tvCarteraLocalDispositivo: TextView
    get() = cachedView(R.id.tvCarteraLocalDispositivo)
val Fragment.tvCarteraServidoresAeat: TextView
    get() = cachedView(R.id.tvCarteraServidoresAeat)
val Fragment.tvGestionarUsuarioNavegador: TextView
    get() = cachedView(R.id.tvGestionarUsuarioNavegador)
val Fragment.tvLimitesUsuariosDispositivos: TextView
    get() = cachedView(R.id.tvLimitesUsuariosDispositivos)
val Fragment.tvQueEsCarteraUsuarios: TextView
    get() = cachedView(R.id.tvQueEsCarteraUsuarios)
val Fragment.tvQuieroActivarDispositivo: TextView
    get() = cachedView(R.id.tvQuieroActivarDispositivo)
val Fragment.tvRequisitosCarteraServidoresAeat: TextView
    get() = cachedView(R.id.tvRequisitosCarteraServidoresAeat)
val Fragment.tvUsuario: TextView get() = cachedView(R.id.tvUsuario)
val Fragment.tvUsuarioActivo: TextView get() = cachedView(R.id.tvUsuarioActivo)
val Fragment.tvUsuarioTitular: TextView get() = cachedView(R.id.tvUsuarioTitular)
val Fragment.tvUsuariosEnLaApp: TextView get() = cachedView(R.id.tvUsuariosEnLaApp)
val Fragment.tvVentajasCarteraServidoresAeat: TextView
    get() = cachedView(R.id.tvVentajasCarteraServidoresAeat)
val Fragment.tvYaTengoDispositivoActivoTitular: TextView
    get() = cachedView(R.id.tvYaTengoDispositivoActivoTitular)
