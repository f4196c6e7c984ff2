/*
 * Runs the notification settings screen: it shows the news and personal notice cards and sends
 * their taps to the view model. After setup stores the view model and asks it to load users, each
 * state reaching onNormal sets what the personal card does, fills the texts in the app language
 * and sets the toolbar. Single events from the view model open either a login prompt or a device
 * configuration dialog, which then navigates. The language field defaults to "es" until the first
 * state arrives, so any dialog shown before then uses that default.
 */
package es.selbezo.dgc.mobile.ui.ajustesAvisos

import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.EVENT_NOT_LOGGED
import es.selbezo.dgc.mobile.EVENT_SHOW_CONFIGURATION_DEVICE_DIALOG
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.AjustesAvisosState
import es.selbezo.dgc.mobile.ui.dialog.configurationdevice.ConfigurationDeviceDialogData
import es.selbezo.dgc.mobile.ui.dialog.configurationdevice.ConfigurationDeviceDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.configurationdevice.IConfigurationDeviceDialogCallback
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class AjustesAvisosFragment : BaseToolbarsFragment<AjustesAvisosState, AjustesAvisosViewModel, HomeNavigator.Navigation>() {

    /**
     * Holds the user from the latest state; it only decides whether the toolbar gets its fourth
     * flag set.
     */
    private var activeUser: UserModel? = null

    lateinit var vm: AjustesAvisosViewModel

    /**
     * A new instance is stored on every configuration event; the accept callback dismisses
     * whatever instance this field holds at click time.
     */
    private lateinit var dialogConfigurationDevice: ConfigurationDeviceDialogFragment

    private var idioma = "es"
    private var idiomaUtils = IdiomaUtils()

    override val inputStateKey = AjustesAvisosState::class.java.name

    override fun getFragmentLayout(): Int = R.layout.fragment_ajustes_avisos

    override val viewModelSeed: AjustesAvisosViewModel by instance()

    override val navigator: HomeNavigator by instance()

    override fun onInitializedWithToolbarsManagement(viewModel: AjustesAvisosViewModel,
                                                     mainToolbarViewModel: MainActivityViewModel) {
        // The field must be set before any click handler or state callback reads vm, so it is
        // assigned first.
        vm = viewModel
        setupButtons()
        vm.getUserListAndUpdateView()
    }

    private fun rellenarTextos(idioma: String) {
        // Uses view!!, so it throws if the view is gone; it is only called from onNormal.
        view!!.findViewById<TextView>(R.id.tvAjustesAvisosNovedades).text = idiomaUtils.getAjustesAvisosNovedades(idioma)
        view!!.findViewById<TextView>(R.id.tvTiposAvisosRecibir).text = idiomaUtils.getTiposAvisosRecibir(idioma)
        view!!.findViewById<TextView>(R.id.tvAjustesAvisosPersonales).text = idiomaUtils.getAjustesAvisosPersonales(idioma)
        view!!.findViewById<TextView>(R.id.tvDispositivosRecibirAvisos).text = idiomaUtils.getDispositivosParaAvisosPersonales(idioma)
    }

    private fun setupButtons() {
        view!!.findViewById<MaterialCardView>(R.id.mcvAvisosNovedades).onDebouncedClick {
            // The view model chooses between navigating and raising the configuration dialog
            // event.
            vm.navegarAjustesAvisosNovedadesOMostrarDialogo()
        }
    }

    override fun onNormal(data: AjustesAvisosState) {
        activeUser = data.activeUser

        // With no users, tapping the personal card only shows the login prompt; otherwise the view
        // model chooses. The handler is set again on every state.
        if (data.userList.isEmpty()) {
            view!!.findViewById<MaterialCardView>(R.id.mcvAvisosPersonales).onDebouncedClick {
                mostrarAvisoUsuarioNoAutenticado()
            }
        }
        else {
            view!!.findViewById<MaterialCardView>(R.id.mcvAvisosPersonales).onDebouncedClick {
                vm.navegarAjustesAvisosPersonalesOMostrarDialogo()
            }
        }

        // Must be updated before the texts and toolbar below, which both read it.
        idioma = data.idiomaApp

        rellenarTextos(idioma)
        initializeToolbar()
    }

    override fun onLoading(data: EmaExtraData) {

    }

    private fun mostrarAvisoUsuarioNoAutenticado() {
        // Confirming dismisses the prompt and sends the user to the wallet in the current
        // language.
        DialogManager().getLoggedErrorDialog(requireContext(),{ dialog, _ ->
            dialog.dismiss()
            vm.ajustesAvisosToUserWallet(idioma)
        }, idioma).show()
    }

    private fun initializeToolbar() {
        (activity as MainActivity).apply {
            setScreenFlow(0)
            // The title is the translated settings label, and the fourth argument is true only
            // when a user is active.
            setupAppBar(ToolbarModel(true, false, idiomaUtils.getAjustesAvisos(idioma), activeUser != null,
                    false, false, false, false, false, true, null, false, false))
            setupBottomNavigation(true, R.id.iSettings)
        }
    }

    override fun onError(error: Throwable): Boolean {
        return false
    }

    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            // User is not logged in: offer to go to the wallet
            EVENT_NOT_LOGGED -> {
                DialogManager().getLoggedErrorDialog(requireContext(),{ dialog, _ ->
                    dialog.dismiss()
                    vm.ajustesAvisosToUserWallet(idioma)
                }, idioma).show()
            }
            // Push notifications need device configuration before navigating
            EVENT_SHOW_CONFIGURATION_DEVICE_DIALOG -> {
                // The cast throws if the extra is not a Boolean. True leads to news settings after
                // accept; false leads to personal settings.
                val isGoToAvisosNovedades = data.extraData as Boolean
                val fragmentManager = (activity as MainActivity).supportFragmentManager
                dialogConfigurationDevice = ConfigurationDeviceDialogFragment()
                // Title and message are resolved in the language current when the event arrives.
                dialogConfigurationDevice.setData(ConfigurationDeviceDialogData(idioma,
                                                                    idiomaUtils.getConfiguracionNotificacionesPush(idioma),
                                                                    idiomaUtils.getMensajeConfiguracionNotificacionesPush(idioma)))
                dialogConfigurationDevice.setCallback(object : IConfigurationDeviceDialogCallback {
                    override fun onHelpNotShowClicked(pIsChecked: Boolean) {
                        // Passes the checkbox state to the view model.
                        vm.onSwitchHelpNotShowClicked(pIsChecked)
                    }

                    override fun onOpenSettingsClicked() {
                        // context!! throws if the fragment is detached when the button is tapped.
                        vm.onOpenSettingsClicked(context!!)
                    }

                    override fun onAcceptClicked() {
                        // The dialog is dismissed before navigating, so it does not stay on top of
                        // the next screen.
                        dialogConfigurationDevice.dismiss()
                        if (isGoToAvisosNovedades) {
                            vm.navegarAjustesAvisosNovedades()
                        } else {
                            vm.navegarAjustesAvisosPersonales(idioma)
                        }
                    }

                })
                dialogConfigurationDevice.show(fragmentManager, "ConfigurationDeviceDialogFragment")
            }
            else -> {
                // Other event types fall through to the base class.
                super.onSingleEvent(data)
            }
        }
    }
}
