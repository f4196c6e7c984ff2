/*
 * Shows the details of a signed document and lets the user open it as a PDF. onNormal reads the
 * active user, the language and the document from the state, then fills the labels and values,
 * wires the view button and sets up the toolbar, in that order. A button tap builds a file name
 * and a local folder and asks the view model to download the file. The view model answers through
 * onSingleEvent, either to open the downloaded PDF or to start the centralized flow with a
 * certificate code. fileName and localPath are written by the download step and read back when the
 * PDF event arrives.
 */
package es.selbezo.dgc.mobile.ui.signdocuments

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.button.MaterialButton

import es.selbezo.dgc.commons.utils.DateUtils
import es.selbezo.dgc.domain.entities.DocumentoModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.mobile.EVENT_SHOW_PDF
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DocumentoFirmadoState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class DocumentoFirmadoFragment :
    BaseToolbarsFragment<DocumentoFirmadoState, DocumentoFirmadoViewModel, HomeNavigator.Navigation>() {

    override val viewModelSeed: DocumentoFirmadoViewModel by instance()
    override val navigator: HomeNavigator by instance()
    override val inputStateKey: String = DocumentoFirmadoState::class.java.name
    /**
     * Assigned in onInitializedWithToolbarsManagement and used by the download and certificate
     * steps, so those steps must run after initialization.
     */
    lateinit var vm: DocumentoFirmadoViewModel

    /**
     * Nullable, and only decides whether the toolbar shows the active user; the labels read the
     * user from the state directly.
     */
    private var activeUser: UserModel? = null
    private var idiomaUtils = IdiomaUtils()
    /**
     * The language of every label and the toolbar title, taken from the state.
     */
    private var idioma = "es"
    /**
     * Both are set only in downloadPdf, so EVENT_SHOW_PDF must come after a download started from
     * this fragment instance, or reading them throws UninitializedPropertyAccessException.
     */
    private lateinit var fileName: String
    private lateinit var localPath: String


    override fun onInitializedWithToolbarsManagement(
        viewModel: DocumentoFirmadoViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
    }

    override fun onNormal(data: DocumentoFirmadoState) {
        activeUser = data.activeUser
        // Must be set before rellenarTextos and initializeToolbar, which both read it.
        idioma = data.idiomaApp

        // This only ever makes the check visible; when mostrarCheck is false the layout's own
        // visibility stays.
        if (data.mostrarCheck) {
            requireView().findViewById<ImageView>(R.id.ivDocumentoFirmado).visibility =
                View.VISIBLE
        }

        rellenarTextos(data)
        // The click listener is registered again on each normal state and captures this state's
        // document, so a tap downloads the latest one.
        setupEvents(data)
        initializeToolbar()
    }

    private fun initializeToolbar(){
        // The host activity must be a MainActivity, or this cast throws ClassCastException.
        val mActivity = activity as MainActivity
        mActivity.setScreenFlow(0)
        // Only the title and the active-user flag vary; every action icon is hidden.
        mActivity.setupAppBar(
            ToolbarModel(
                visibility = true,
                isFirstLevelScreen = false,
                title = idiomaUtils.getDocumentoFirmado(idioma),
                activeUserVisibility = activeUser != null,
                deleteVisibility = false,
                addUserVisibility = false,
                closeVisibility = false,
                moreVisibility = false,
                walletConfigVisibility = false,
                backupActualToolbar = true,
                backCallback = null,
                fechaHoraVisibility = false,
                helpVisibility = false
            )
        )
        mActivity.setupBottomNavigation(
            false,
            -1
        )
    }

    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            // PDF downloaded: open it
            EVENT_SHOW_PDF -> {
                // The event's extra data, as a string, is the path handed to the viewer together
                // with the stored file name and folder.
                val pdfPath = data.extraData.toString()
                UrlUtils.showPdf(pdfPath, requireContext(), idioma, fileName, localPath)
            }
            // Certificate required: open the centralized flow
            10410 -> {
                // The certificate code comes from the event's extra data; the other ElementModel
                // arguments are fixed.
                val codigoCertificado = data.extraData.toString()
                val servicio = ElementModel(
                    "",
                    null,
                    null,
                    "C",
                    null,
                    null,
                    null,
                    null,
                    codigoCertificado,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "N",
                    null,
                    null,
                    null,
                    null,
                    "S",
                    "S",
                    null,
                    null,
                    null,
                    "S",
                    null,
                )
                // The fragment name string and the current language go with the request so the
                // flow knows where it was opened from.
                vm.flujoCentralizadoApertura(
                    servicio,
                    "documentoFirmadoFragment",
                    requireContext(),
                    true,
                    idioma
                )
            }
            else -> super.onSingleEvent(data)
        }
    }

    private fun rellenarTextos(data: DocumentoFirmadoState){
        requireView().findViewById<TextView>(R.id.tvFirmante).text = idiomaUtils.getFirmante(idioma)
        // Name and surname are joined with one space, so nombre "A" and apellido "B" show "A B".
        requireView().findViewById<TextView>(R.id.tvFirmanteNombre).text = String.format("%s %s", data.activeUser!!.nombre, data.activeUser!!.apellido)
        requireView().findViewById<TextView>(R.id.tvFirmanteNif).text = data.activeUser!!.nif

        requireView().findViewById<TextView>(R.id.tvDocumento).text = idiomaUtils.getDocumento(idioma)
        requireView().findViewById<TextView>(R.id.tvDocumentoCsvTitulo).text = idiomaUtils.getCodigoSeguroVerificacion(idioma)
        requireView().findViewById<TextView>(R.id.tvDocumentoCsvContenido).text = data.documento.csv
        requireView().findViewById<TextView>(R.id.tvDocumentoHuellaTitulo).text = idiomaUtils.getHuella(idioma)
        requireView().findViewById<TextView>(R.id.tvDocumentoHuellaContenido).text = data.documento.huella
        requireView().findViewById<TextView>(R.id.tvDocumentoDescripcionTitulo).text = idiomaUtils.getDescripcion(idioma)
        requireView().findViewById<TextView>(R.id.tvDocumentoDescripcionContenido).text = data.documento.descripcion
        requireView().findViewById<TextView>(R.id.tvDocumentoProcedimientoTitulo).text = idiomaUtils.getProcedimiento(idioma)
        requireView().findViewById<TextView>(R.id.tvDocumentoProcedimientoContenido).text = data.documento.procedimiento
        requireView().findViewById<TextView>(R.id.tvDocumentoFechaTitulo).text = idiomaUtils.getFecha(idioma)
        // The registration date is formatted by DateUtils, not by the language setting.
        requireView().findViewById<TextView>(R.id.tvDocumentoFechaContenido).text = DateUtils.formatDate(data.documento.fechaAlta)
        requireView().findViewById<TextView>(R.id.tvDocumentoEstadoTitulo).text = idiomaUtils.getEstado(idioma)
        requireView().findViewById<TextView>(R.id.tvDocumentoEstadoContenido).text = data.documento.estado
        requireView().findViewById<MaterialButton>(R.id.mbVerDocumento).text = idiomaUtils.getVerDocumento(idioma)
    }

    private fun setupEvents(data: DocumentoFirmadoState){
        requireView().findViewById<MaterialButton>(R.id.mbVerDocumento).onDebouncedClick{
            downloadPdf(data.documento)
        }
    }

    private fun downloadPdf(documentoModel: DocumentoModel){
        // The file is named after the document's CSV, so csv "X1" gives "X1.pdf", stored in a PDF
        // folder under the app's external files directory.
        fileName = "${documentoModel.csv}.pdf"
        localPath = "${requireContext().getExternalFilesDir(null)!!.absolutePath}/PDF"
        // URLs containing this fixed prefix go through the certificate download; every other URL
        // uses the plain download.
        if (documentoModel.url.contains("https://www1.agenciatributaria.gob.es/")) {
            vm.downloadPdfConCertificado(documentoModel.url, localPath, fileName)
        }else{
            vm.downloadPdf(documentoModel.url, localPath, fileName)
        }
    }

    override fun getFragmentLayout(): Int = R.layout.fragment_documento_firmado

    /**
     * Loading states change nothing on screen.
     */
    override fun onLoading(data: EmaExtraData) {}

    /**
     * Returning false leaves the error to the base class handling.
     */
    override fun onError(error: Throwable): Boolean = false
}
