/*
 * Screen that confirms a device activation for a holder. When a normal state arrives, it fills
 * every label in the app language through IdiomaUtils, shows the reference block only for a first
 * user, sets up the MainActivity toolbar and hides bottom navigation. Button listeners are
 * attached once, at initialization. The "more info" button opens a help dialog whose callback asks
 * the view model to open an internal browser, and "continue" sets a flag on MainActivity and asks
 * the view model to navigate on. The handlers read idioma and vm when tapped, so they use the
 * values stored by the latest state.
 */
package es.selbezo.dgc.mobile.ui.wallet

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.google.android.material.button.MaterialButton

import es.selbezo.dgc.commons.utils.NifUtils
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DeviceActivatedState
import es.selbezo.dgc.mobile.ui.dialog.helpwallet.HelpWalletDialogData
import es.selbezo.dgc.mobile.ui.dialog.helpwallet.HelpWalletDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.helpwallet.IHelpWalletDialogCallback
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class DeviceActivatedFragment :
  BaseToolbarsFragment<DeviceActivatedState, DeviceActivatedViewModel, HomeNavigator.Navigation>() {

  /**
   * Assigned only when the "more info" button is tapped, with a new dialog on each tap.
   */
  private lateinit var helpWalletDialog: HelpWalletDialogFragment
  private var user: UserModel? = null

  lateinit var vm: DeviceActivatedViewModel
  /**
   * Stays "es" until the first onNormal stores the state's language, so a tap before that uses it.
   */
  private var idioma: String = "es"
  private var idiomaUtils: IdiomaUtils = IdiomaUtils()
  private var titularName: String = ""
  @LayoutRes override fun getFragmentLayout(): Int = R.layout.fragment_device_activated
  override val inputStateKey = DeviceActivatedState::class.java.name
  @Suppress("UNCHECKED_CAST") override val viewModelSeed by instance<DeviceActivatedViewModel>()
  override val navigator by instance<HomeNavigator>()

  override fun onInitializedWithToolbarsManagement(
    viewModel: DeviceActivatedViewModel,
    mainToolbarViewModel: MainActivityViewModel
  ) {
    // Kept so the click handlers built in setupButtons can reach the view model later.
    vm = viewModel
    // Uses requireView, so the fragment view must already exist here.
    setupButtons()
  }

  override fun onNormal(data: DeviceActivatedState) {
    idioma = data.idiomaApp
    user = data.user
    // Joins first name and surname with one space, e.g. "Ana" and "Ruiz" give "Ana Ruiz". The
    // result goes into the "{0}" placeholders.
    titularName = data.user.nombre + " " + data.user.apellido
    rellenarTextos(idioma, titularName)

    // These three views change only for a first user. Otherwise they keep whatever visibility and
    // text the layout gives them.
    if (data.isFirstUser) {
      requireView().findViewById<TextView>(R.id.tvGetReferenceResultReference).text =
        data.user.referencia
      requireView().findViewById<LinearLayout>(R.id.llUsuarioIdentificado).visibility = View.VISIBLE
      requireView().findViewById<TextView>(R.id.tvMensajeAltaCanalAvisos).visibility = View.VISIBLE
    }

    var mensajeDispositivoActivado = idiomaUtils.getMensajeDispositivoActivadoTitular(idioma)
    mensajeDispositivoActivado = mensajeDispositivoActivado.replace("{0}", titularName)
    mensajeDispositivoActivado = mensajeDispositivoActivado.replace("{1}", data.user.nif)
    if (NifUtils.checkCorrectDNI(data.user.nif)) {
      mensajeDispositivoActivado =
        mensajeDispositivoActivado.replace("DNI/NIE", idiomaUtils.getDni())
    } else if (NifUtils.checkCorrectNIE(data.user.nif)) {
      mensajeDispositivoActivado =
        mensajeDispositivoActivado.replace("DNI/NIE", idiomaUtils.getNie())
    }

    (activity as MainActivity).setupAppBar(
      ToolbarModel(
        visibility = true,
        isFirstLevelScreen = false,
        title = idiomaUtils.getDispositivoActivado(idioma),
        activeUserVisibility = false,
        deleteVisibility = false,
        addUserVisibility = false,
        closeVisibility = false,
        moreVisibility = false,
        walletConfigVisibility = false,
        true,
        null,
        false,
        false
      )
    )
    (activity as MainActivity).setupBottomNavigation(false, -1)
  }

  /**
   * Sets the fixed labels and both buttons from IdiomaUtils for the given language. Only the
   * personal message has its "{0}" replaced by the holder name.
   */
  private fun rellenarTextos(idioma: String, titularName: String) {
    requireView().findViewById<TextView>(R.id.tvMensajeIdentificado).text =
        idiomaUtils.getDispositivoActivado(idioma)
    requireView().findViewById<TextView>(R.id.tvMensajeIdentPersona).text =
        idiomaUtils.getDispositivoActivadoConNombre(idioma).replace("{0}", titularName)
    requireView().findViewById<TextView>(R.id.tvSuReferencia).text =
      idiomaUtils.getSuNumeroDeReferenciaEs(idioma)
    requireView().findViewById<TextView>(R.id.tvMensajeCarteraActivaDispositivo).text =
      idiomaUtils.getDispositivoActivadoRecuperarUsuarios(idioma)
    requireView().findViewById<TextView>(R.id.tvMensajeRecuperarActivandoDispositivo).text =
      idiomaUtils.getDispositivoActivadoOtroDispositivo(idioma)
    requireView().findViewById<TextView>(R.id.tvMensajeAltaCanalAvisos).text =
      idiomaUtils.getSeHaDadoDeAlta(idioma)
    requireView().findViewById<MaterialButton>(R.id.mbMoreInfo).text =
      idiomaUtils.getMasInformacion(idioma)
    requireView().findViewById<MaterialButton>(R.id.mbLogin).text =
      idiomaUtils.getContinuar(idioma)
  }

  override fun onSingleEvent(data: EmaExtraData) {
    data.type
    super.onSingleEvent(data)
  }

  override fun onError(error: Throwable): Boolean = false

  override fun onLoading(data: EmaExtraData) {
  }

  private fun setupButtons() {
    requireView().findViewById<MaterialButton>(R.id.mbMoreInfo).onDebouncedClick {
      val fm = requireActivity().supportFragmentManager
      // Each tap builds and shows a new dialog. The field keeps only the newest one.
      helpWalletDialog = HelpWalletDialogFragment()

      // Passes the language stored at tap time, so the dialog matches the current screen text.
      helpWalletDialog.setData(HelpWalletDialogData(idiomaApp = idioma))

      helpWalletDialog.setCallback(
        object : IHelpWalletDialogCallback {
          override fun onGestionarCarteraClicked() {
            // The context is taken when the dialog callback runs, so the fragment must still be
            // attached at that point.
            vm.abrirNavegadorInterno(
              context = requireContext(),
              url = "https://portal.example/wlpl/MOVI-JDIT/Acceso?info=GESTIONAR_USUARIO",
              tipoOrigen = "deviceActivatedFragment"
            )
          }
        }
      )
      helpWalletDialog.show(fm, "HelpWalletDialogFragment")
    }

    requireView().findViewById<MaterialButton>(R.id.mbLogin).onDebouncedClick {
      (activity as MainActivity).setShowPeticionDeFirma(true)
      // The MainActivity flag is set before navigation starts, and the current language is passed
      // along.
      vm.navigateToLoadingConfiguration(idioma)
    }
  }
}
