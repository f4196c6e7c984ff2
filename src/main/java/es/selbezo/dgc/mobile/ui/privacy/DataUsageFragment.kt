/*
 * Shows a text screen whose wording depends on the language value held in DataUsageState. The base
 * class supplies the view model and calls onNormal with each new state. onNormal copies idiomaApp
 * into idioma, fills two TextViews from IdiomaUtils, then asks the hosting MainActivity for a top
 * toolbar whose title also comes from IdiomaUtils.
 */
package es.selbezo.dgc.mobile.ui.privacy

import android.widget.TextView
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DataUsageState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class DataUsageFragment :
    BaseToolbarsFragment<DataUsageState, DataUsageViewModel, HomeNavigator.Navigation>() {

    /**
     * Resolved from the Kodein container by type through the instance() delegate; the same applies
     * to navigator below.
     */
    override val viewModelSeed: DataUsageViewModel by instance()
    override val navigator: HomeNavigator by instance()
    override fun getFragmentLayout(): Int =
        R.layout.fragment_data_usage
    /**
     * The key is the fully qualified class name of DataUsageState.
     */
    override val inputStateKey: String
        get() = DataUsageState::class.java.name

    lateinit var vm: DataUsageViewModel
    /**
     * Starts as "es"; every onNormal call overwrites it with data.idiomaApp before any text is
     * set.
     */
    private var idioma = "es"
    private var idiomaUtils = IdiomaUtils()

    override fun onInitializedWithToolbarsManagement(
        viewModel: DataUsageViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
    }

    /**
     * Texts are filled before the toolbar, and both read the same idioma, so body and title use
     * one language. The cast needs the host activity to be MainActivity, or it throws
     * ClassCastException.
     */
    override fun onNormal(data: DataUsageState) {
        idioma = data.idiomaApp
        rellenarTextos(idioma)


        (activity as MainActivity).showTopToolbar(
            ToolbarModel(
                visibility = true,
                activeUserVisibility = false,
                deleteVisibility = false,
                title = idiomaUtils.getCondicionesYPoliticas(idioma),
                addUserVisibility = false,
                closeVisibility = false,
                isFirstLevelScreen = false,
                moreVisibility = false,
                walletConfigVisibility = false,
                backupActualToolbar = false,
                fechaHoraVisibility = false,
                backCallback = null,
                helpVisibility = false
            )
        )
    }

    /**
     * Needs the fragment view to exist, because view!! throws when it is null; call it only while
     * the view is created.
     */
    private fun rellenarTextos(idioma: String){
        view!!.findViewById<TextView>(R.id.tvRecogidaYUsoDeDatos).text = idiomaUtils.getRecogidaYUsoDeDatos(idioma)
        view!!.findViewById<TextView>(R.id.tvMensajeRecogidaDatos).text = idiomaUtils.getMensajeRecogidaDatos(idioma)
    }

    override fun onSingleEvent(data: EmaExtraData) {
        super.onSingleEvent(data)
    }

    /**
     * Returns false for every error and does nothing else; what false means is up to the base
     * class.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }

    /**
     * A loading state leaves the screen unchanged.
     */
    override fun onLoading(data: EmaExtraData) {
    }

}
