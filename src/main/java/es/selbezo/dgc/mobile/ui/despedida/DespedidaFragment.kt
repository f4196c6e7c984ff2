/*
 * Shows a farewell screen with a message and a button, both texted in the app language, whose tap
 * calls the view model's acceder with the host activity. When initialized, it wires a debounced
 * click on the button and tells MainActivity it is on this screen. Each normal state refills the
 * texts from the state's idiomaApp and sets up the toolbar and bottom navigation. Both callbacks
 * cast the host to MainActivity, so this fragment needs that activity as its host.
 */
package es.selbezo.dgc.mobile.ui.despedida

import android.widget.TextView
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.MainNavigator
import es.selbezo.dgc.mobile.state.DespedidaState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class DespedidaFragment : BaseFragment<DespedidaState, DespedidaViewModel, MainNavigator.Navigation>() {

    override val viewModelSeed: DespedidaViewModel by instance()
    override val navigator: MainNavigator by instance()
    override val inputStateKey: String? = DespedidaState::class.java.name

    /**
     * Assigned only in onInitialized; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vm: DespedidaViewModel

    /**
     * Stays "es" until the first normal state supplies idiomaApp.
     */
    private var idioma = "es"

    private val idiomaUtils = IdiomaUtils()

    override fun getFragmentLayout() = R.layout.fragment_despedida

    override fun onInitialized(viewModel: DespedidaViewModel) {
        vm = viewModel

        requireView().findViewById<MaterialButton>(R.id.mbAcceder).onDebouncedClick {
            vm.acceder(requireActivity())
        }
        (activity as MainActivity).estamosEnDespedidaFragment(true)
    }

    override fun onNormal(data: DespedidaState) {
        // Kept in a field so the texts follow the language of the latest state.
        idioma = data.idiomaApp

        rellenarTextos(idioma)

        (activity as MainActivity).apply {
            setupAppBar(ToolbarModel(false, false, "", false, false, false, false, false, false, true, null, false, false))
            setupBottomNavigation(false, -1)
        }
    }

    private fun rellenarTextos(idioma: String) {
        requireView().findViewById<TextView>(R.id.tvMessage).text = idiomaUtils.getHastaPronto(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbAcceder).text = idiomaUtils.getAcceder(idioma)
    }

    // region NO NEEDED METHODS
    override fun onLoading(data: EmaExtraData) {}
    override fun onSingleEvent(data: EmaExtraData) {}
    override fun onError(error: Throwable) = false
    // endregion

}
