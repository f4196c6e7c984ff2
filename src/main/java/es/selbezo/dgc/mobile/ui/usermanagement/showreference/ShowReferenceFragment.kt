/*
 * Shows a name, an NIF and a reference, with the fixed labels around them written in the app
 * language, and sets the top toolbar. Each normal state from ShowReferenceViewModel drives one
 * pass through onNormal. That pass writes the three values, stores the state's language, refills
 * the labels through rellenarTextos and then asks the host MainActivity for a toolbar. The loading
 * callback does nothing, and onError returns false.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.showreference

import android.widget.TextView
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ShowReferenceState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class ShowReferenceFragment :
    BaseToolbarsFragment<ShowReferenceState, ShowReferenceViewModel, HomeNavigator.Navigation>() {

    /**
     * Assigned the view model passed to onInitializedWithToolbarsManagement.
     */
    private var vm : ShowReferenceViewModel? = null
    /**
     * Starts as "es" and is replaced by the state's idiomaApp on every normal state.
     */
    private var idioma = "es"
    private var idiomaUtils = IdiomaUtils()

    /**
     * Uses the state class name as the key for the state passed in.
     */
    override val inputStateKey: String = ShowReferenceState::class.java.name

    /**
     * Both the view model seed and the navigator are resolved from the Kodein container through
     * instance().
     */
    override val viewModelSeed: ShowReferenceViewModel by instance()
    override val navigator: HomeNavigator by instance()

    override fun onInitializedWithToolbarsManagement(
        viewModel: ShowReferenceViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
    }

    override fun onNormal(data: ShowReferenceState) {
        // requireView throws if the fragment has no view, so this method depends on being called
        // only while the layout exists.
        requireView().findViewById<TextView>(R.id.tvCitaPrevia).text = data.name
        requireView().findViewById<TextView>(R.id.tvShowReferenceNif).text = data.nif
        requireView().findViewById<TextView>(R.id.tvShowReferenceReference).text = data.reference

        // This must be stored before rellenarTextos and the toolbar title read it. Otherwise the
        // labels would stay in the previous language.
        idioma = data.idiomaApp
        rellenarTextos(idioma)

        (activity as MainActivity).showTopToolbar(
            model = ToolbarModel(
                visibility = true,
                isFirstLevelScreen = true,
                activeUserVisibility = false,
                title = if (data.title.isEmpty()) idiomaUtils.getVerReferencia(idioma) else data.title,
                deleteVisibility = false,
                closeVisibility = false,
                backupActualToolbar = true,
                addUserVisibility = false, moreVisibility = false, walletConfigVisibility = false,
                backCallback = null, fechaHoraVisibility = false, helpVisibility = false
            )
        )
    }

    /**
     * Fills the four fixed labels with the text IdiomaUtils returns for the given language code.
     */
    private fun rellenarTextos(idioma: String) {
        requireView().findViewById<TextView>(R.id.tvNif2p).text = idiomaUtils.getNif2p(idioma)
        requireView().findViewById<TextView>(R.id.tvSuReferenciaEs).text = idiomaUtils.getSuReferenciaEs(idioma)
        requireView().findViewById<TextView>(R.id.tvImportante).text = idiomaUtils.getImportante(idioma)
        requireView().findViewById<TextView>(R.id.tvMensajeOtroDispositivo).text = idiomaUtils.getMensajeOtroDispositivo(idioma)
    }

    /**
     * Only delegates to the base class and adds no handling of its own.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        super.onSingleEvent(data)
    }

    override fun getFragmentLayout(): Int = R.layout.fragment_show_reference
    override fun onLoading(data: EmaExtraData) {}
    /**
     * Returning false leaves the error to whatever the base class does with an unhandled result.
     */
    override fun onError(error: Throwable): Boolean {return  false }
}
