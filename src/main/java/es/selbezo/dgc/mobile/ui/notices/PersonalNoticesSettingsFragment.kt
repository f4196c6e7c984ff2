/*
 * Shows the personal notices settings screen: a localized message with the user's name and a list
 * of subscribed devices, with the current device marked. Once the base class hands over the view
 * model, the fragment keeps it in vm and asks it to load data. Each later normal state redraws the
 * message, rebuilds the device list adapter and resets the activity's app bar and bottom
 * navigation. Single events become error dialogs, and one of them restarts the app when accepted.
 * The language code from the last normal state is kept in idioma and reused for every text and
 * dialog.
 */
package es.selbezo.dgc.mobile.ui.notices

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.selbezo.dgc.domain.entities.DeviceModel
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.PersonalNoticesSettingsState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.instance

class PersonalNoticesSettingsFragment :
    BaseToolbarsFragment<PersonalNoticesSettingsState, PersonalNoticesSettingsViewModel, HomeNavigator.Navigation>() {

    override val viewModelSeed: PersonalNoticesSettingsViewModel by instance()

    override val navigator: HomeNavigator by instance()

    /**
     * Set in onInitializedWithToolbarsManagement; reading it before then throws because it is
     * lateinit.
     */
    lateinit var vm: PersonalNoticesSettingsViewModel

    /**
     * Language code for all texts; it stays "es" until the first onNormal, so dialogs raised
     * before then use it.
     */
    private var idioma = "es"
    private var idiomaUtils = IdiomaUtils()

    override val inputStateKey: String = PersonalNoticesSettingsState::class.java.name

    override fun onInitializedWithToolbarsManagement(
        viewModel: PersonalNoticesSettingsViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        // Must be assigned before loadData, which calls through vm.
        this.vm = viewModel
        loadData()
    }

    override fun getFragmentLayout() = R.layout.fragment_personal_notices_settings

    override fun onNormal(data: PersonalNoticesSettingsState) {
        idioma = data.idiomaApp
        // Every "{0}" in the localized message is replaced by the user name; for example, a
        // template "Hi {0}" with userName "u1" becomes "Hi u1".
        requireView()
            .findViewById<TextView>(R.id.tvMessageSettings)
            .text = idiomaUtils.getMensajeAjustesAvisosPersonales(idioma).replace("{0}", data.userName)

        // A new layout manager and adapter are built on each normal state, so the list always
        // reflects that state's devices, current device id and language.
        requireView().findViewById<RecyclerView>(R.id.rvSubscribedDevices).apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = SubscribedDevicesAdapter(
                data.subscribedDevicesList as MutableList<DeviceModel>,
                data.actualDeviceId,
                this.context,
                idioma
            )
        }

        (activity as MainActivity).apply {
            setScreenFlow(3)
            setupAppBar(
                ToolbarModel(
                    true,
                    false,
                    this@PersonalNoticesSettingsFragment.idiomaUtils
                        .getAjustesAvisosPersonales(this@PersonalNoticesSettingsFragment.idioma),
                    true,
                    false,
                    false,
                    false,
                    false,
                    false,
                    true,
                    null,
                    false,
                    false
                )
            )
            setupBottomNavigation(false, -1)
        }
    }

    override fun onLoading(data: EmaExtraData) {}

    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            // Error with its own message: accepting restarts the app
            EVENT_REINICIAR_APP -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).reiniciarApp()
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }
            // Errors shown with the generic dialog for their code
            22401, 22403, 22404 -> {
                DialogManager().getGenericErrorDialog(
                    requireContext(),
                    data.type.toString(),
                    idioma
                ).show()
            }
            else -> super.onSingleEvent(data)
        }
    }

    /**
     * Returns false for every error, whatever its type.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }

    private fun loadData() {
        vm.loadData()
    }
}
