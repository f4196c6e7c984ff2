/*
 * Shows one localized text: each normal CitaPreviaState gives a language code, which is used to
 * write the tvCitaPrevia label and to title a top toolbar on the hosting MainActivity with the
 * same string. The view model and navigator are resolved through Kodein, and the input state is
 * keyed by the state class's full name.
 */
package es.selbezo.dgc.mobile.ui.renta.citaprevia

import android.widget.TextView
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.CitaPreviaState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class CitaPreviaFragment : BaseToolbarsFragment<CitaPreviaState, CitaPreviaViewModel, HomeNavigator.Navigation>() {

    private lateinit var vm: CitaPreviaViewModel
    /**
     * Language code used for the texts; it stays "es" until the first normal state replaces it
     * with idiomaApp.
     */
    private var idioma: String = "es"
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()

    /**
     * Runs for each normal state; the label is filled before the toolbar is shown, and the cast
     * throws ClassCastException if the host activity is not MainActivity.
     */
    override fun onNormal(data: CitaPreviaState) {
        idioma = data.idiomaApp
        rellenarTextos(idioma)

        (activity as MainActivity).showTopToolbar(
            ToolbarModel(
                visibility = true,
                isFirstLevelScreen = true,
                moreVisibility = false,
                title = idiomaUtils.getCitaPrevia(idioma),
                activeUserVisibility = false,
                helpVisibility = false,
                addUserVisibility = false,
                closeVisibility = false,
                deleteVisibility = false,
                walletConfigVisibility = false,
                backupActualToolbar = true,
                backCallback = null,
                fechaHoraVisibility = false
            )
        )
    }

    private fun rellenarTextos(idioma: String) {
        // requireView throws IllegalStateException when no view exists, so this must run only
        // while the fragment's layout is created, as it is from onNormal.
        val textView = requireView().findViewById<TextView>(R.id.tvCitaPrevia)
        textView.setText(idiomaUtils.getCitaPrevia(idioma))

    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_cita_previa
    }

    override fun onInitializedWithToolbarsManagement(
        viewModel: CitaPreviaViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        // lateinit, so reading vm before this callback throws
        // UninitializedPropertyAccessException.
        vm = viewModel
    }

    override fun onSingleEvent(data: EmaExtraData) {
        super.onSingleEvent(data)
    }

    override fun onLoading(data: EmaExtraData) {

    }

    override fun onError(error: Throwable): Boolean {
        return false
    }

    override val viewModelSeed: CitaPreviaViewModel by instance()

    override val navigator: HomeNavigator by instance()

    override val inputStateKey = CitaPreviaState::class.java.name

}
