/*
 * Shows the dynamic subscription profiles as a list of switches, with two localized labels and a
 * toolbar above them. Each normal state stores the language, fills the labels, keeps the active
 * user and profile list, then rebuilds the list adapter and the toolbar. Switch toggles go back to
 * the view model through vm.onSwitchElement. Single events show a snackbar, show a restart dialog,
 * refresh the adapter or open a generic error dialog for a fixed set of codes.
 */
package es.selbezo.dgc.mobile.ui.notices

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.PerfilSuscripcionModel
import es.selbezo.dgc.mobile.EVENT_PROFILE_UPDATED
import es.selbezo.dgc.mobile.EVENT_REFRESH_PERFIL_SUSCRIPCION_DINAMICO
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.manager.adapter.PerfilSuscripcionDinamicoAdapter
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.GeneralNoticesSettingsState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class GeneralNoticesSettingsFragment : BaseToolbarsFragment<
        GeneralNoticesSettingsState,
        GeneralNoticesSettingsViewModel,
        HomeNavigator.Navigation>() {

    @SuppressLint("ResourceType")
    override fun getFragmentLayout() = R.layout.fragment_general_notices_settings

    override val navigator: HomeNavigator by instance()

    override val viewModelSeed by instance<GeneralNoticesSettingsViewModel>()

    override val inputStateKey = GeneralNoticesSettingsState::class.java.name

    /**
     * Assigned only in onInitializedWithToolbarsManagement, and the adapter's switch callback
     * reads it, so a toggle before that call throws UninitializedPropertyAccessException.
     */
    lateinit var vm: GeneralNoticesSettingsViewModel

    private var activeUser: UserModel? = null

    /**
     * Starts as "es" and is replaced by idiomaApp on each normal state; event handlers use
     * whatever value was stored last.
     */
    private var idioma = "es"

    private var idiomaUtils = IdiomaUtils()

    private var perfilSuscripcion: List<PerfilSuscripcionModel> = ArrayList()

    override fun onInitializedWithToolbarsManagement(
        viewModel: GeneralNoticesSettingsViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
    }

    override fun onNormal(data: GeneralNoticesSettingsState) {
        // The language is stored first so that rellenarTextos and initializeToolbar both use the
        // new value.
        idioma = data.idiomaApp
        rellenarTextos(idioma)
        // Stored before initializeToolbar runs, because the toolbar flag is derived from whether
        // this is null.
        activeUser = data.activeUser
        perfilSuscripcion = data.perfilSuscripcionDinamico
        // A new adapter is created on every normal state, so each state replaces the whole list.
        initializeCategorias()
        initializeToolbar()

    }

    private fun initializeCategorias() {
        // view!! throws if this runs while the fragment has no view.
        view!!.findViewById<RecyclerView>(R.id.rvPerfilSuscripcionDinamico).apply {
            layoutManager = LinearLayoutManager(context)
            perfilSuscripcion.let {
                adapter =
                    PerfilSuscripcionDinamicoAdapter(context, it) { newSwitchElement ->
                        vm.onSwitchElement(newSwitchElement)
                    }
            }
        }
    }

    override fun onLoading(data: EmaExtraData) {}

    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            EVENT_PROFILE_UPDATED -> {
                (activity as MainActivity).showSnackBar(idiomaUtils.getMensajeSuscripcionModificada(idioma))
            }
            // The dialog body is the event's extraData as text; accepting dismisses it and then
            // restarts the app through MainActivity.
            EVENT_REINICIAR_APP -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).reiniciarApp()
                    }, null, null, null, null, requireContext()
                ).show()
            }
            EVENT_REFRESH_PERFIL_SUSCRIPCION_DINAMICO -> {
                // Requires that initializeCategorias has already attached a
                // PerfilSuscripcionDinamicoAdapter, otherwise the cast fails.
                val adapter = view!!.findViewById<RecyclerView>(R.id.rvPerfilSuscripcionDinamico).adapter
                (adapter as PerfilSuscripcionDinamicoAdapter).updateData()
            }
            // These codes share one handler: the code, as text, and the current language are
            // passed to the generic error dialog.
            21901,
            22001,
            21903,
            21904,
            22003,
            22004 -> {
                DialogManager().getGenericErrorDialog(
                    requireContext(), data.type.toString(), idioma
                ).show()
            }
            else -> {
                // Any other event type falls back to the base fragment's handling.
                super.onSingleEvent(data)
            }
        }
    }

    override fun onError(error: Throwable) = false

    private fun initializeToolbar() {
        (activity as MainActivity).apply {
            setScreenFlow(1)
            // The title text is localized, and the fourth flag is true only when a user is active.
            setupAppBar(
                ToolbarModel(
                    true, false, idiomaUtils.getAjustesAvisosNovedades(idioma),
                    (activeUser != null), false, false, false, false, false, true, null, false, false
                )
            )
            setupBottomNavigation(false, -1)
        }
    }

    /**
     * The parameter shadows the idioma field; the caller passes the field's current value.
     */
    private fun rellenarTextos(idioma: String){
        view!!.findViewById<TextView>(R.id.tvMensajeOpcionesAltaAvisos).text = idiomaUtils.getMensajeOpcionesAltaAvisos(idioma)
        view!!.findViewById<TextView>(R.id.tvTiposDeAvisos).text = idiomaUtils.getTiposDeAvisos(idioma)
    }
}
