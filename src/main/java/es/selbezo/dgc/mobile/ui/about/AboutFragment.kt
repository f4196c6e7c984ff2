/*
 * Builds an about screen from two sources. When the view model is ready, showData writes fixed
 * version and build strings and asks the view model for the device id. Each state that reaches
 * onNormal fills in the device id, device name and OS release, and stores idioma and activeUser.
 * It then fills the label texts and logo descriptions and configures the host activity's toolbar.
 * Event 60211 opens a generic error dialog, and any other event goes to the base class.
 */
package es.selbezo.dgc.mobile.ui.about

import android.os.Build
import android.widget.ImageView
import android.widget.TextView

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.AboutState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.DeviceUtils
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class AboutFragment : BaseToolbarsFragment<AboutState, AboutViewModel, HomeNavigator.Navigation>() {

    /**
     * Holds "es" until onNormal copies the state's idiomaApp, so an error dialog shown before any
     * state arrives uses "es".
     */
    private var idioma = "es"
    private val idiomaUtils = IdiomaUtils()
    /**
     * Null until the first state arrives; whether it is set decides the fourth ToolbarModel
     * argument.
     */
    private var activeUser: UserModel? = null

    override fun getFragmentLayout(): Int = R.layout.fragment_about

    override val inputStateKey: String = AboutState::class.java.name

    override val viewModelSeed: AboutViewModel by instance()

    override val navigator: HomeNavigator by instance()

    lateinit var vm: AboutViewModel

    override fun onInitializedWithToolbarsManagement(viewModel: AboutViewModel, mainToolbarViewModel: MainActivityViewModel) {
        // Must be assigned before showData runs, because showData calls vm.getIdDevice().
        vm = viewModel
        showData()
    }

    private fun initializeToolBar() {

        (activity as MainActivity).apply {

            setScreenFlow(0)

            setupAppBar(
                ToolbarModel(
                    true,
                    false,
                    idiomaUtils.getAcercaDe(idioma),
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

            setupBottomNavigation(
                false,
                -1
            )
        }
    }

    override fun onNormal(data: AboutState) {
        // Each view!! throws if onNormal runs while the fragment has no view.
        view!!.findViewById<TextView>(R.id.tvIdDevice).text = data.idDevice
        view!!.findViewById<TextView>(R.id.tvDeviceName).text = DeviceUtils.getDeviceName()
        view!!.findViewById<TextView>(R.id.tvSO).text = String.format("%s %s", "Android", Build.VERSION.RELEASE)
        // These are stored before the calls below, because rellenarTextos,
        // rellenarContentDescription and the toolbar setup read them.
        idioma = data.idiomaApp
        activeUser = data.activeUser

        rellenarTextos(idioma)
        rellenarContentDescription(idioma)
        initializeToolBar()
    }

    private fun rellenarTextos(idioma: String) {
        view!!.findViewById<TextView>(R.id.tvVersionAplicacion).text = idiomaUtils.getVersionAplicacion(idioma)
        view!!.findViewById<TextView>(R.id.tvNumeroCompilacion).text = idiomaUtils.getNumeroCompilacion(idioma)
        view!!.findViewById<TextView>(R.id.tvSistemaOperativo).text = idiomaUtils.getSistemaOperativo(idioma)
        view!!.findViewById<TextView>(R.id.tvDispositivo).text = idiomaUtils.getDispositivo(idioma)
        view!!.findViewById<TextView>(R.id.tvIdDispositivo).text = idiomaUtils.getIdDispositivo(idioma)
    }

    private fun rellenarContentDescription(idioma: String) {
        // Both logo images get the same description text.
        view!!.findViewById<ImageView>(R.id.ivLogoAgenciaTributaria)
            .contentDescription = idiomaUtils.getLogoAgenciaTributaria(idioma)
        view!!.findViewById<ImageView>(R.id.ivLogoAgenciaTributaria2)
            .contentDescription = idiomaUtils.getLogoAgenciaTributaria(idioma)
    }

    override fun onLoading(data: EmaExtraData) {
        //No implementation required
    }

    override fun onError(error: Throwable): Boolean =
        false

    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            // Only this event type is handled here; the same code, as a string, is passed to the
            // dialog.
            60211 -> {
                DialogManager().getGenericErrorDialog(requireContext(), "60211", idioma).show()
            }

            else -> {
                super.onSingleEvent(data)
            }
        }
    }

    private fun showData() {
        // These are literal strings and are not taken from the state.
        view!!.findViewById<TextView>(R.id.tvVersionApp).text = "8.20"
        view!!.findViewById<TextView>(R.id.tvBuildNumber).text = "232"
        // The result is displayed later, when onNormal writes data.idDevice into tvIdDevice.
        vm.getIdDevice()
    }
}
