/*
 * Shows a settings screen of legal and privacy cards. Once the view is ready it wires the card
 * clicks. Each normal state from the view model then sets the language, fills the card labels in
 * that language and configures the main activity's app bar and bottom navigation. The click
 * handlers read idioma when they run, so they use the language from the latest state and forward
 * localized titles to the view model.
 */
package es.selbezo.dgc.mobile.ui.privacy

import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.PrivacyMenuState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class PrivacyMenuFragment : BaseToolbarsFragment<PrivacyMenuState, PrivacyMenuViewModel, HomeNavigator.Navigation>() {

    // region ************************** Properties **************************
    // KODEIN
    override val viewModelSeed: PrivacyMenuViewModel by instance()
    override val navigator: HomeNavigator by instance()

    // VIEW MODEL
    lateinit var vm: PrivacyMenuViewModel
    /**
     * This default is used until the first onNormal replaces it with the state's idiomaApp, so a
     * click before that sends texts in this language.
     */
    private var idioma = "es"
    private var activeUser: UserModel? = null
    override val inputStateKey: String = PrivacyMenuState::class.java.name
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()
    //endregion
    // region ************************** Fragment Lifecycle **************************
    override fun getFragmentLayout(): Int = R.layout.fragment_privacy_menu

    /**
     * Calls setupButtons, which dereferences view with !!, so this relies on running after the
     * fragment's view exists.
     */
    override fun onInitializedWithToolbarsManagement(
        viewModel: PrivacyMenuViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
        setupButtons()
    }
    //endregion


    // region ************************** EMA LifeCycle **************************
    override fun onNormal(data: PrivacyMenuState) {
        idioma = data.idiomaApp
        activeUser = data.activeUser

        rellenarTextos(idioma)

        // The cast throws ClassCastException if another activity hosts the fragment. The app bar
        // built below takes the localized conditions and policies title, and its fourth positional
        // flag follows whether a user is active.
        val mainActivity = activity as MainActivity
        mainActivity.setScreenFlow(0)

        // Configuración del AppBar
        mainActivity.setupAppBar(
            ToolbarModel(
                true,
                false,
                idiomaUtils.getCondicionesYPoliticas(idioma),
                activeUser != null,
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

        // Marks the iSettings item as selected in the bottom navigation.
        mainActivity.setupBottomNavigation(true, R.id.iSettings)
    }

    private fun rellenarTextos(idioma: String) {
        // Runs on every normal state, so the labels follow language changes. view!! throws if a
        // state arrives while the fragment has no view.
        view!!.findViewById<TextView>(R.id.tvPoliticaDePrivacidad).text = idiomaUtils.getPoliticaDePrivacidad(idioma)
        view!!.findViewById<TextView>(R.id.tvTerminosDelServicio).text = idiomaUtils.getTerminosDelServicio(idioma)
        view!!.findViewById<TextView>(R.id.tvAccesibilidad).text = idiomaUtils.getAccesibilidad(idioma)
        view!!.findViewById<TextView>(R.id.tvLanguagePolicy).text = idiomaUtils.getPoliticaLinguistica(idioma)
        view!!.findViewById<TextView>(R.id.tvSecurityNotice).text = idiomaUtils.getAvisoSeguridad(idioma)

    }



    override fun onLoading(data: EmaExtraData) {
    }

    override fun onSingleEvent(data: EmaExtraData) {
        super.onSingleEvent(data)
    }

    /**
     * Returns false for every error and does no handling here.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }
    // endregion

    // region ************************** UI Set Up **************************
    private fun setupButtons() {


        // Each handler calls idiomaUtils with the current idioma at click time, so the titles sent
        // to the view model match the latest language.
        view!!.findViewById<MaterialCardView>(R.id.mcvTermsOfService).onDebouncedClick {
            vm.onTermsOfServiceClicked(idiomaUtils.getPoliticaDePrivacidad(idioma), idioma)
        }

        view!!.findViewById<MaterialCardView>(R.id.mcvDataUsage).onDebouncedClick {
            vm.onDataUsageClicked(idiomaUtils.getTerminosDelServicio(idioma), idioma)
        }


        view!!.findViewById<MaterialCardView>(R.id.mcvAccesibilidad).onDebouncedClick {
            vm.irAAccesibilidad(idiomaUtils.getAccesibilidad(idioma), idioma)
        }

        view!!.findViewById<MaterialCardView>(R.id.mcvLanguagePolicy).onDebouncedClick {
            // This card and the next pass a fixed address, a localized title and the context to
            // the view model, not the language code.
            vm.onLanguagePolicyClicked(
                "https://sede.agenciatributaria.gob.es/Sede/condiciones-uso-sede-electronica/politica-linguistica/politica-linguistica.html",
                idiomaUtils.getPoliticaLinguistica(idioma),
                requireContext()
            )
        }

        view!!.findViewById<MaterialCardView>(R.id.mcvSecurityNotice).onDebouncedClick {
            vm.onSecurityNoticeClicked(
                "https://sede.agenciatributaria.gob.es/Sede/condiciones-uso-sede-electronica/aviso-seguridad.html",
                idiomaUtils.getAvisoSeguridad(idioma),
                requireContext()
            )
        }



    }
    // endregion
}
