/*
 * Shows a text screen whose wording follows the language value in TermsOfServiceState. The base
 * class wires in the view model and calls onNormal with each state. onNormal stores idiomaApp in
 * idioma, writes two IdiomaUtils strings into the layout's TextViews, then has the hosting
 * MainActivity show a top toolbar whose title is also resolved through IdiomaUtils.
 */
package es.selbezo.dgc.mobile.ui.privacy

import android.widget.TextView
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.TermsOfServiceState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class TermsOfServiceFragment :
    BaseToolbarsFragment<TermsOfServiceState, TermsOfServiceViewModel, HomeNavigator.Navigation>() {

    /**
     * Looked up by type in the Kodein container through the instance() delegate, as is navigator.
     */
    override val viewModelSeed: TermsOfServiceViewModel by instance()
    override val navigator: HomeNavigator by instance()
    override fun getFragmentLayout(): Int =
        R.layout.fragment_terms_of_service
    /**
     * The key is the fully qualified name of TermsOfServiceState.
     */
    override val inputStateKey: String
        get() = TermsOfServiceState::class.java.name

    lateinit var vm: TermsOfServiceViewModel
    /**
     * Holds "es" only until the first onNormal, which replaces it with data.idiomaApp before
     * filling any text.
     */
    private var idioma = "es"
    private var idiomaUtils = IdiomaUtils()

    override fun onInitializedWithToolbarsManagement(
        viewModel: TermsOfServiceViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
    }

    /**
     * The body texts are set first and the toolbar second, both from the same idioma, so title and
     * body agree. The cast requires MainActivity as the host, or it throws ClassCastException.
     */
    override fun onNormal(data: TermsOfServiceState) {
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
     * Relies on the fragment view being present, because view!! throws when it is null; call it
     * only between view creation and destruction.
     */
    private fun rellenarTextos(idioma: String){
        view!!.findViewById<TextView>(R.id.tvPoliticaDePrivacidadYCondicionesDelServicio).text = idiomaUtils.getPoliticaDePrivacidadYCondicionesDelServicio(idioma)
        view!!.findViewById<TextView>(R.id.tvMensajePoliticaPrivacidad).text = idiomaUtils.getMensajePoliticaPrivacidad(idioma)
    }

    override fun onSingleEvent(data: EmaExtraData) {
        super.onSingleEvent(data)
    }

    /**
     * Reports false for every error without handling it further; how false is treated is left to
     * the base class.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }

    /**
     * The loading state changes nothing on this screen.
     */
    override fun onLoading(data: EmaExtraData) {
    }
}
