/*
 * Shows the user's pending documents to sign, driven by state from DocumentosPendientesViewModel.
 * Each onNormal copies the state into fields and relabels the texts. If no list is present yet it
 * asks the view model to load one; otherwise it pushes the list into the shared
 * DocumentosPortafirmaViewModel, renders it, and may open one document straight away.
 * setDocumentosPortafirmaViewModel must be called before a state carrying a list arrives, because
 * that property is lateinit. Server messages and restart requests arrive as single events and are
 * shown as dialogs in the current language.
 */
package es.selbezo.dgc.mobile.ui.signdocuments

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.selbezo.dgc.domain.entities.DocumentoModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DocumentosPendientesState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class DocumentosPendientesFragment :
    BaseToolbarsFragment<DocumentosPendientesState, DocumentosPendientesViewModel, HomeNavigator.Navigation>() {

    override val viewModelSeed by instance<DocumentosPendientesViewModel>()

    override val navigator by instance<HomeNavigator>()

    /**
     * Set only through setDocumentosPortafirmaViewModel; reading it earlier throws
     * UninitializedPropertyAccessException, which onNormal would hit on its first non-null list.
     */
    private lateinit var documentosPortafirmaViewModel: DocumentosPortafirmaViewModel
    /**
     * Assigned in onInitializedWithToolbarsManagement and used by onNormal, the adapter and
     * navigation, so initialization must come before the first state.
     */
    lateinit var vm: DocumentosPendientesViewModel
    private var idioma = "es"
    private val idiomaUtils = IdiomaUtils()
    /**
     * Null means nothing has been loaded yet, which makes onNormal request a load instead of
     * rendering.
     */
    private var listDocumentosPendientes: List<DocumentoModel>? = null
    private var isWww6Domain = true
    private var clave = ""
    /**
     * When true, onNormal may navigate to a document on its own; it is switched off after the
     * first attempt.
     */
    private var autoAbrirElemento = true

    override val inputStateKey = DocumentosPendientesState::class.java.name

    override fun getFragmentLayout() = R.layout.fragment_documentos_pendientes

    private var activeUser: UserModel? = null

    override fun onInitializedWithToolbarsManagement(
        viewModel: DocumentosPendientesViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
    }

    override fun onNormal(data: DocumentosPendientesState) {
        idioma = data.idiomaApp
        rellenarTextos(idioma)
        activeUser = data.activeUser
        isWww6Domain = data.isWww6Domain
        clave = data.clave
        listDocumentosPendientes = data.listDocumentosPendientes
        autoAbrirElemento = data.autoAbrirElemento

        // An empty list is not null, so it is rendered with the empty message instead of being
        // reloaded.
        if(listDocumentosPendientes == null)
            vm.loadData(isWww6Domain)
        else{
            // Copied into a mutable list because mostrarDocumentos and the adapter take a
            // MutableList.
            val documentos = listDocumentosPendientes!!.toMutableList()
            documentosPortafirmaViewModel.updateListDocumentosPendientes(documentos)
            mostrarDocumentos(documentos)

            // Open the document directly when it is the only one or it matches the requested key
            if (autoAbrirElemento) {
                // Example: with exactly one document it opens regardless of clave; with three
                // documents and clave equal to the second one's clave, that one opens; with no
                // match nothing opens. The shared list is cleared to null before navigating in
                // both cases.
                if (documentos.size == 1) {
                    documentosPortafirmaViewModel.updateListDocumentosPendientes(null)
                    vm.navigateToFirmarDocumento(
                        idioma,
                        activeUser,
                        documentos[0],
                        isWww6Domain
                    )
                } else if (clave.isNotEmpty()) {
                    val documento = documentos.find { it.clave == clave }
                    if (documento != null) {
                        documentosPortafirmaViewModel.updateListDocumentosPendientes(null)
                        vm.navigateToFirmarDocumento(
                            idioma,
                            activeUser,
                            documento,
                            isWww6Domain
                        )
                    }
                }

                // Both flags are turned off even when nothing was opened, so a later onNormal with
                // the same list does not navigate again.
                vm.stopAutoAbrirElemento()
                documentosPortafirmaViewModel.stopAutoAbrirElemento()
            }
        }
    }

    /**
     * Uses view!!, so it may run only while the fragment's view exists.
     */
    private fun rellenarTextos(idioma: String) {
        view!!.findViewById<TextView>(R.id.tvMensajeSinDocumentos).text =
            idiomaUtils.getNoTienesDocumentosPendintesDeFirma(idioma)
        view!!.findViewById<TextView>(R.id.tvTitulo).setText(
            idiomaUtils.getDocumentosPendientesDeFirma(
                idioma
            )
        )
    }

    /**
     * An empty list shows only the no-documents message; otherwise the message is hidden and the
     * title and list are shown.
     */
    private fun mostrarDocumentos(documentosPendientes: MutableList<DocumentoModel>) {
        if(documentosPendientes.isEmpty()){
            view!!.findViewById<TextView>(R.id.tvMensajeSinDocumentos).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tvTitulo).visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.rvDocumentosPendientes).visibility = View.GONE
        }else{
            view!!.findViewById<TextView>(R.id.tvMensajeSinDocumentos).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tvTitulo).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.rvDocumentosPendientes).visibility = View.VISIBLE
            // A new layout manager and adapter are built on every call, so each state replaces the
            // whole list.
            view!!.findViewById<RecyclerView>(R.id.rvDocumentosPendientes).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = DocumentosPendientesAdapter(
                    documentosPendientes,
                    context,
                    vm,
                    documentosPortafirmaViewModel,
                    idioma,
                    activeUser,
                    isWww6Domain
                )
            }
        }
    }

    /**
     * Error and notice events show a dismissable dialog with the extra data as text; other types
     * go to the base class.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            EVENT_SERVER_MESSAGE_ERROR -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    "${data.extraData}",
                    idiomaUtils.getAceptar(idioma),
                    { dialog, i -> dialog.dismiss() },
                    context = requireContext()
                ).show()
            }
            EVENT_SERVER_MESSAGE_AVISO -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    "${data.extraData}",
                    idiomaUtils.getAceptar(idioma),
                    { dialog, i -> dialog.dismiss() },
                    context = requireContext()
                ).show()
            }
            // Accepting this dialog restarts the app through the host, so the host activity must
            // be a MainActivity or the cast throws.
            EVENT_REINICIAR_APP -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    "${data.extraData}",
                    idiomaUtils.getAceptar(idioma),
                    { dialog, i ->
                        dialog.dismiss()
                        (activity as MainActivity).reiniciarApp()
                    },
                    context = requireContext()
                ).show()
            }
            else -> super.onSingleEvent(data)
        }
    }

    /**
     * Loading states are ignored, so no progress indicator is shown here.
     */
    override fun onLoading(data: EmaExtraData) {
    }

    /**
     * Returning false leaves the error unhandled by this fragment.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }

    fun setDocumentosPortafirmaViewModel(documentosPortafirmaViewModel: DocumentosPortafirmaViewModel) {
        this.documentosPortafirmaViewModel = documentosPortafirmaViewModel
    }
}
