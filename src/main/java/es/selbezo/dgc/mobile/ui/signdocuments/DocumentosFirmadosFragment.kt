/*
 * Shows the user's signed documents in the UI language taken from the state, or a "no signed
 * documents" message when the list is empty. onNormal receives the state: a null list asks the
 * view model to load data, and a non-null list is copied, handed to the shared
 * DocumentosPortafirmaViewModel and bound to a RecyclerView through DocumentosFirmadosAdapter.
 * setDocumentosPortafirmaViewModel must be called before a state with a non-null list arrives,
 * because that field is lateinit. Single events from the view model open error or warning dialogs,
 * and one of them restarts the app.
 */
package es.selbezo.dgc.mobile.ui.signdocuments

import android.content.DialogInterface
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
import es.selbezo.dgc.mobile.state.DocumentosFirmadosState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class DocumentosFirmadosFragment : BaseToolbarsFragment<DocumentosFirmadosState, DocumentosFirmadosViewModel, HomeNavigator.Navigation>() {
    override val inputStateKey: String
        get() = DocumentosFirmadosState::class.java.name
    override fun getFragmentLayout(): Int =
        R.layout.fragment_documentos_firmados
    override val viewModelSeed: DocumentosFirmadosViewModel by instance()
    override fun onError(error: Throwable): Boolean {
        return false
    }

    override fun onLoading(data: EmaExtraData) {

    }

    /**
     * Set in onInitializedWithToolbarsManagement. onNormal and the adapter both use it, so it must
     * be set before the first state is rendered.
     */
    lateinit var vm:DocumentosFirmadosViewModel
    override val navigator: HomeNavigator by instance()
    /**
     * Stays "es" until the first state arrives, so a dialog shown before that uses Spanish texts.
     */
    private var idioma: String = "es"
    private val idiomaUtils = IdiomaUtils()
    private var activeUser: UserModel? = null
    private var listDocumentosFirmados: List<DocumentoModel>? = null
    private var isWww6Domain = true
    /**
     * Only read when a state carries a non-null list; at that point an unset field throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var documentosPortafirmaViewModel : DocumentosPortafirmaViewModel

    override fun onInitializedWithToolbarsManagement(viewModel: DocumentosFirmadosViewModel, mainToolbarViewModel: MainActivityViewModel) {
        vm = viewModel
    }

    /**
     * Texts are filled on every state, even before any data exists, so the title and empty message
     * always match the state's language.
     */
    override fun onNormal(data: DocumentosFirmadosState) {
        idioma = data.idiomaApp
        rellenarTextos(idioma)
        activeUser = data.activeUser
        isWww6Domain = data.isWww6Domain
        listDocumentosFirmados = data.listDocumentosFirmados
        // Null means nothing is loaded yet, so loading starts with the domain flag from this
        // state. An empty list is not null and shows the empty message without loading again.
        if (listDocumentosFirmados == null) vm.loadData(isWww6Domain)
        else {
            // The shared view model and the adapter get the same mutable copy, not the list held
            // in the state.
            val list = listDocumentosFirmados!!.toMutableList()
            documentosPortafirmaViewModel.updateListDocumentosFirmados(list)
            mostrarDocumentos(list)
        }
    }

    /**
     * view!! throws if this runs before the fragment's view exists or after it is destroyed.
     */
    private fun rellenarTextos(idioma: String) {
        view!!.findViewById<TextView>(R.id.tvMensajeSinDocumentos).text = idiomaUtils.getNoTienesDocumentosFirmados(idioma)
        view!!.findViewById<TextView>(R.id.tvTitulo).text = idiomaUtils.getDocumentosFirmados(idioma)
    }

    /**
     * Empty list: only the message is visible. Otherwise the title and list are visible, and every
     * call builds a new layout manager and adapter with the current language, user and domain
     * flag.
     */
    private fun mostrarDocumentos(documentosFirmados: MutableList<DocumentoModel>) {
        if (documentosFirmados.isEmpty()) {
            view!!.findViewById<TextView>(R.id.tvMensajeSinDocumentos).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tvTitulo).visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.rvDocumentosFirmados).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.tvMensajeSinDocumentos).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tvTitulo).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.rvDocumentosFirmados).run {
                visibility = View.VISIBLE
                layoutManager = LinearLayoutManager(context)
                adapter = DocumentosFirmadosAdapter(documentosFirmados, context, vm, idioma, activeUser, isWww6Domain)
            }
        }
    }

    /**
     * Each known event builds a dialog whose message is extraData as text; any other type goes to
     * the base class.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when(data.type) {
            // Error dialog that is only dismissed
            EVENT_SERVER_MESSAGE_ERROR ->
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }, context = requireContext()).show()

            // Error dialog that restarts the app
            EVENT_REINICIAR_APP ->
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        (activity as MainActivity).reiniciarApp()
                    }, context = requireContext()).show()
            // Warning dialog
            EVENT_SERVER_MESSAGE_AVISO ->
                DialogManager().getBasicDialog(
                    title = idiomaUtils.getAviso(idioma),
                    message = data.extraData.toString(),
                    positiveButtonText = idiomaUtils.getAceptar(idioma),
                    positiveListener = { dialog: DialogInterface, _: Int ->
                        dialog.dismiss() },
                    context = requireContext()).show()
            else -> super.onSingleEvent(data)
        }
    }

    /**
     * Must be called before onNormal gets a state with a non-null list.
     */
    fun setDocumentosPortafirmaViewModel(documentosPortafirmaViewModel: DocumentosPortafirmaViewModel) {
        this.documentosPortafirmaViewModel = documentosPortafirmaViewModel
    }

}
