/*
 * Shows a user's portafirma documents in two tabs, pending and signed, built from the screen's
 * state. onNormal copies each state field into the fragment's own fields. It then fills the user
 * header, builds the pager and sets up the MainActivity toolbar and bottom bar. mostrarDocumentos
 * creates one child fragment per tab, gives both the same view model, and passes each a
 * serializable state assembled from those copied fields. Tab choices go back to the view model, so
 * the next state carries selectedTab and the signed tab can be selected again. One-shot events
 * show dialogs, and one of them restarts the app when accepted.
 */
package es.selbezo.dgc.mobile.ui.signdocuments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import es.selbezo.dgc.domain.entities.DocumentoModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DocumentosFirmadosState
import es.selbezo.dgc.mobile.state.DocumentosPendientesState
import es.selbezo.dgc.mobile.state.DocumentosPortafirmaState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class DocumentosPortafirmaFragment : BaseToolbarsFragment<DocumentosPortafirmaState, DocumentosPortafirmaViewModel, HomeNavigator.Navigation>()  {

    /**
     * Uses the state class's fully qualified name as the key, the same scheme mostrarDocumentos
     * uses when putting each child state into its bundle.
     */
    override val inputStateKey = DocumentosPortafirmaState::class.java.name
    override val viewModelSeed: DocumentosPortafirmaViewModel by instance()
    override val navigator: HomeNavigator by instance()
    /**
     * Assigned in onInitializedWithToolbarsManagement and read by mostrarDocumentos and the tab
     * listener. Reading it before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var vm: DocumentosPortafirmaViewModel
    private var idioma = "es"
    private var idiomaUtils = IdiomaUtils()
    private var activeUser : UserModel? = null
    private var cookiesWww6 = ""
    private var isWww6Domain = true
    private var clave = ""
    private var listDocumentosPendientes : List<DocumentoModel>? = null
    private var listDocumentosFirmados : List<DocumentoModel>? = null
    private var autoAbrirElemento : Boolean = true

    /**
     * -1 means no tab has been recorded. Only the value 1 makes mostrarDocumentos select a tab
     * itself.
     */
    private var selectedTab = -1

    override fun onInitializedWithToolbarsManagement(
        viewModel: DocumentosPortafirmaViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
    }

    /**
     * The fields are copied before rellenarTextos and mostrarDocumentos run, because both helpers
     * read the fields rather than data.
     */
    override fun onNormal(data: DocumentosPortafirmaState) {
        idioma = data.idiomaApp
        activeUser = data.activeUser
        cookiesWww6 = data.cookiesWww6
        isWww6Domain = data.isWww6Domain
        clave = data.clave
        listDocumentosPendientes = data.listDocumentosPendientes
        autoAbrirElemento = data.autoAbrirElemento
        listDocumentosFirmados = data.listDocumentosFirmados
        selectedTab = data.selectedTab

        // Requires activeUser to be non-null, since rellenarTextos dereferences it with !! for the
        // name, surname and NIF.
        rellenarTextos()
        mostrarDocumentos()
        (requireActivity() as MainActivity).setScreenFlow(0)
        (requireActivity() as MainActivity).setupAppBar(
            ToolbarModel(
                visibility = true,
                isFirstLevelScreen = false,
                title = idiomaUtils.getPortafirmas(idioma),
                activeUserVisibility = activeUser != null,
                deleteVisibility = false,
                addUserVisibility = false,
                closeVisibility = false,
                moreVisibility = false,
                walletConfigVisibility = false,
                backupActualToolbar = false,
                backCallback = null,
                fechaHoraVisibility = false,
                helpVisibility = false
            )
        )
        (requireActivity() as MainActivity).setupBottomNavigation(visibility = false, idCategory = -1)
    }

    private fun rellenarTextos() {

        requireView().findViewById<TextView>(R.id.tvNombreApellidos).text =
            String.format("%s %s", activeUser!!.nombre, activeUser!!.apellido)
        requireView().findViewById<TextView>(R.id.tvNif).text = activeUser!!.nif
    }

    private fun mostrarDocumentos() {

        //Creamos los adaptadores para el pageview
        //1. Documentos pendientes
        requireView().findViewById<ViewPager2>(R.id.vpDocumentos).orientation =
            ViewPager2.ORIENTATION_HORIZONTAL
        // With view state saving off, the pager does not restore its own page. The tab shown is
        // instead driven by selectedTab from the state.
        requireView().findViewById<ViewPager2>(R.id.vpDocumentos).isSaveEnabled = false

        val docsPendientesFragment = DocumentosPendientesFragment()
        // Both child fragments receive this same view model, so they work through the portafirma
        // screen's view model rather than one of their own.
        docsPendientesFragment.setDocumentosPortafirmaViewModel(vm)

        val bundlePendientes = Bundle().apply {
            // The bundle key is the child state's class name, and the state carries the pending
            // list together with the autoAbrirElemento flag.
            putSerializable(
                DocumentosPendientesState::class.java.name,
                DocumentosPendientesState(
                    idioma,
                    activeUser,
                    cookiesWww6,
                    isWww6Domain,
                    clave,
                    listDocumentosPendientes,
                    autoAbrirElemento

                )
            )
        }

        docsPendientesFragment.arguments = bundlePendientes

        //2. Documentos firmados
        val docsFirmadosFragment = DocumentosFirmadosFragment()
        // The signed-documents state gets no clave and no autoAbrirElemento, only the language,
        // user, cookies, domain flag and signed list.
        docsFirmadosFragment.setDocumentosPortafirmaViewModel(vm)

        val bundleFirmados = Bundle().apply {
            putSerializable(
                DocumentosFirmadosState::class.java.name,
                DocumentosFirmadosState(
                    idioma,
                    activeUser,
                    cookiesWww6,
                    isWww6Domain,
                    listDocumentosFirmados,

                    )
            )
        }

        docsFirmadosFragment.arguments = bundleFirmados

        val docsAdapter =
            DocumentosPortafirmaAdapter(
                this,
                requireView().findViewById<TabLayout>(R.id.tlDocumentos),
                requireView().findViewById<ViewPager2>(R.id.vpDocumentos)
            )
        // Insertion order fixes tab positions: pending is position 0 and signed is position 1,
        // which is why selectedTab == 1 means the signed tab.
        docsAdapter.addFragment(docsPendientesFragment, idiomaUtils.getPendientes(idioma))
        docsAdapter.addFragment(docsFirmadosFragment, idiomaUtils.getFirmados(idioma))

        //Asignamos el adapter al viewPager
        requireView().findViewById<ViewPager2>(R.id.vpDocumentos).adapter = docsAdapter
        docsAdapter.attach()

        requireView().findViewById<TabLayout>(R.id.tlDocumentos)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    selectedTab = tab.position
                    // Storing the position in the view model lets it come back as data.selectedTab
                    // on the next onNormal.
                    vm.updateSelectedTabPosition(selectedTab)
                }

                // The tab parameter is nullable here, and a reselection is reported the same way
                // as a new selection.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    selectedTab = tab!!.position
                    vm.updateSelectedTabPosition(selectedTab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }
            })

        // For example, if the state arrives with selectedTab = 1, tab 1 is selected after a 10 ms
        // post rather than at once. Because the listener is already registered, that select fires
        // onTabSelected, which sends 1 back to the view model.
        if (selectedTab == 1) {
            Handler(Looper.getMainLooper()).postDelayed({
                val tabFirmados =
                    requireView().findViewById<TabLayout>(R.id.tlDocumentos)
                        .getTabAt(selectedTab)
                tabFirmados?.select()
            }, 10)
        }

    }

    override fun getFragmentLayout(): Int = R.layout.fragment_documentos_portafirma

    /**
     * Each known event type opens a dialog whose text is the event's extraData. Any other type is
     * passed on to the base class.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {

            EVENT_REINICIAR_APP -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        // The dialog is dismissed before the restart, and the restart runs only
                        // when the accept button is pressed.
                        val activity = requireActivity() as MainActivity
                        activity.reiniciarApp()
                    },
                    context = requireContext()
                ).show()
            }

            // The notice and error dialogs differ only in their title, and accepting either one
            // just closes it.
            EVENT_SERVER_MESSAGE_AVISO -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->

                        dialog.dismiss()


                    },
                    context = requireContext()
                ).show()
            }

            EVENT_SERVER_MESSAGE_ERROR -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->

                        dialog.dismiss()


                    },
                    context = requireContext()
                ).show()
            }
            else -> super.onSingleEvent(data)
        }
    }

    /**
     * Returns false for every error, and this fragment shows nothing itself.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }

    /**
     * Loading events are ignored, so this fragment shows no progress indicator of its own.
     */
    override fun onLoading(data: EmaExtraData) {
    }
}
