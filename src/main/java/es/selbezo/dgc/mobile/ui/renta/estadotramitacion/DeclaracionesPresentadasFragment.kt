/*
 * Shows the submitted declarations of one tax year. Each state given to onNormal stores the
 * language, the active user and the year, fills the header texts, sets up the toolbar of the
 * hosting MainActivity, and binds the state's expedientes to a DeclaracionesPresentadasAdapter.
 * The view model stored in onInitializedWithToolbarsManagement goes to the adapter, so row taps
 * call back into it. Because vm is lateinit, that call must come before onNormal builds the list.
 */
package es.selbezo.dgc.mobile.ui.renta.estadotramitacion

import android.text.Html
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.selbezo.dgc.domain.entities.ExpedienteModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DeclaracionesPresentadasState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class DeclaracionesPresentadasFragment :
    BaseToolbarsFragment<DeclaracionesPresentadasState, DeclaracionesPresentadasViewModel, HomeNavigator.Navigation>() {

    private var activeUser: UserModel? = null
    lateinit var vm: DeclaracionesPresentadasViewModel

    /**
     * Stays "es" until the first state replaces it with data.idiomaApp.
     */
    private var idioma = "es"
    private val idiomaUtils = IdiomaUtils()
    override fun getFragmentLayout(): Int
        = R.layout.fragment_declaraciones_presentadas
    override val inputStateKey: String
        get() = DeclaracionesPresentadasState::class.java.name
    override val viewModelSeed: DeclaracionesPresentadasViewModel by instance()
    override val navigator: HomeNavigator by instance()

    /**
     * Stays empty until onNormal copies data.ejercicio; rellenarTextos reads this field, not the
     * state.
     */
    private var ejercicio: String = ""

    override fun onInitializedWithToolbarsManagement(
        viewModel: DeclaracionesPresentadasViewModel, mainToolbarViewModel: MainActivityViewModel
    ) {
        this@DeclaracionesPresentadasFragment.vm = viewModel
    }

    private fun initializeToolBar(title: String?, ejercicio: String) {
        (activity as MainActivity).apply {

            setScreenFlow(0)

            // A null or empty title falls back to the localized status label, a space, then the
            // year: for ejercicio "E1" the title is that label followed by " E1".
            val toolbarTitle = if(title.isNullOrEmpty()){
                idiomaUtils.getEstadoTramitacion(idioma) + " " + ejercicio
            } else {
                title
            }

            // The active-user badge shows only when the state carries a user. Every other toolbar
            // action is hidden.
            setupAppBar(
                ToolbarModel(
                    visibility = true,
                    isFirstLevelScreen = false,
                    title = toolbarTitle,
                    activeUserVisibility = activeUser != null,
                    deleteVisibility = false,
                    addUserVisibility = false,
                    closeVisibility = false,
                    moreVisibility = false,
                    walletConfigVisibility = false,
                    backupActualToolbar = true,
                    backCallback = null, fechaHoraVisibility = false, helpVisibility = false
                )
            )
            setupBottomNavigation(false, -1)
        }
    }

    /**
     * The fields are set first because rellenarTextos and initializeToolBar read idioma,
     * activeUser and ejercicio from them.
     */
    override fun onNormal(data: DeclaracionesPresentadasState) {
        this.idioma = data.idiomaApp
        activeUser = data.activeUser
        ejercicio = data.ejercicio
        rellenarTextos(idioma, data)
        rellenarContentDescription(idioma)
        initializeToolBar(data.title, data.ejercicio)
        updateDeclaracionesPresentadasList(data)
    }

    private fun rellenarContentDescription(idioma: String?) {}

    private fun rellenarTextos(idioma: String, data: DeclaracionesPresentadasState) {
        requireView().findViewById<TextView>(R.id.tvNombreApellidos).text =
            data.nombreCompletoUsuario
        val nif = requireView().findViewById<TextView>(R.id.tvNif)
        nif.text = data.activeUser!!.nif
        // The localized message holds a "{0}" placeholder, which is replaced by the state's year.
        requireView().findViewById<TextView>(R.id.tvEstasSonDeclaraciones).text =
            idiomaUtils.getMensajeDeclaracionesPresentadas(idioma)
                .replace("{0}", data.ejercicio)
        // Html.fromHtml makes the localized label bold and colored. The non-breaking space keeps
        // the colon next to the year.
        requireView().findViewById<TextView>(R.id.tvEjercicio).text = (Html.fromHtml(
            "<b><font color='#005EB5'>" + idiomaUtils.getEjercicio(idioma) + ":&nbsp</font></b>" + ejercicio
        ))
    }

    private fun updateDeclaracionesPresentadasList(data: DeclaracionesPresentadasState) {
        val rvDeclaracionesPresentadasList =
            requireView().findViewById<RecyclerView>(R.id.rvDeclaracionesPresentadasList)
        // A new layout manager, and an adapter when there is a list, is set on every state,
        // replacing any earlier one.
        rvDeclaracionesPresentadasList.layoutManager = LinearLayoutManager(requireContext())
        val listaDeclaraciones = data.expedientes
        // If expedientes is null, no adapter is set, so the recycler keeps whatever adapter it
        // already had.
        if (listaDeclaraciones != null) {
            val adapter = DeclaracionesPresentadasAdapter(
                listaDeclaraciones as MutableList<ExpedienteModel>,
                rvDeclaracionesPresentadasList.context,
                vm,
                idioma,
                data.nombreCompletoUsuario,
                data.ejercicio,
                data.activeUser
            )
            rvDeclaracionesPresentadasList.adapter = adapter
        }
    }

    /** Los Extra sirven para mandar datos desde los fragment, hasta los estados-viewModel-SingleEvents**/
    override fun onSingleEvent(data: EmaExtraData) {

        // This when has no branches for specific types, so every event goes on to the base class.
        when (data.type) {
            else -> {}
        }
        super.onSingleEvent(data)
    }

    /** Los errores que puedan darse en el flujo se pueden mapear aquí **/
    override fun onError(error: Throwable): Boolean = when (error) {
        else -> {
            // Returns false for every throwable.
            false
        }
    }

    /**
     * Loading states cause no change to the view.
     */
    override fun onLoading(data: EmaExtraData) {}

}
