/*
 * Shows the confirmation screen after a declaration has been submitted: the verification code,
 * texts in the app language and a button that fetches the submitted declaration's PDF. State
 * arrives through onNormal, which stores the active user, the PDF URL and the language that later
 * clicks depend on. A click builds the file name and then either warns and opens the URL in an
 * external browser, or asks the view model to download the file into app storage. An
 * EVENT_SHOW_PDF event then opens the saved file, using the fileName and localPath fields set
 * earlier.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborradorv2

import android.content.DialogInterface
import android.content.pm.PackageManager
import es.selbezo.dgc.commons.utils.DateUtils
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.EVENT_SHOW_PDF
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DeclarationSubmittedV2State
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_declaration_submitted_v2.*
import org.kodein.di.generic.instance

class DeclarationSubmittedV2Fragment :
    BaseToolbarsFragment<DeclarationSubmittedV2State, DeclarationSubmittedV2ViewModel, HomeNavigator.Navigation>() {

    override val viewModelSeed: DeclarationSubmittedV2ViewModel by instance()
    override val navigator: HomeNavigator by instance()

    private var activeUser: UserModel? = null
    private lateinit var vm: DeclarationSubmittedV2ViewModel
    private var idioma: String = "es"
    private val idiomaUtils = IdiomaUtils()
    override val inputStateKey: String = DeclarationSubmittedV2State::class.java.name

    /**
     * These fields are filled in steps: the URL in onNormal, the file name on click and the local
     * path just before the download. All three are read again when EVENT_SHOW_PDF arrives.
     */
    private var urlDownloadPdf = ""
    private var fileName = ""
    private var localPath = ""

    override fun onInitializedWithToolbarsManagement(
        viewModel: DeclarationSubmittedV2ViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel

        setupEvents()
    }

    /**
     * Runs for each normal state. It also resets the toolbar with the localized title and a flag
     * that is true only when there is an active user, and it hides the bottom navigation.
     */
    override fun onNormal(data: DeclarationSubmittedV2State) {

        activeUser = data.activeUser
        urlDownloadPdf = data.urlVisualiza

        tvVerificationCode.text = data.verificationCode
        idioma = data.idiomaApp

        rellenarTextos(idioma)

        (activity as MainActivity).setupAppBar(
            ToolbarModel(
                true,
                false,
                idiomaUtils.getPresentacionDeclaracion(idioma),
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

        (activity as MainActivity).setupBottomNavigation(false, -1)

    }

    private fun rellenarTextos(idioma: String) {

        tvPresentacionRealizadaCorrectamente.text =
            idiomaUtils.getPresentacionRealizadaCorrectamente(idioma)

        tvMensajeCodigoVerificacion.text = idiomaUtils.getMensajeCodigoVerificacion(idioma)

        mbViewDeclaration.text = idiomaUtils.getDeclaracionPresentada(idioma)

    }

    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            // Show the downloaded PDF
            EVENT_SHOW_PDF -> UrlUtils.showPdf(
                data.extraData.toString(),
                requireContext(),
                idioma,
                fileName,
                localPath
            )

            else -> super.onSingleEvent(data)
        }
    }

    private fun setupEvents(){
        mbViewDeclaration.onDebouncedClick {
            context as MainActivity
            // The date from DateUtils.getToday has its slashes, colons, spaces and dots removed,
            // so the name holds no separator characters. activeUser must already have been set by
            // onNormal, or this throws.
            fileName =
                "m100_${activeUser!!.nif}_${DateUtils.getToday().replace(Regex("[/: .]"), "")}.pdf"

            tryToDownloadPdf()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {

            // Only request code 2 is handled. If the first permission is granted, the download
            // starts; if it is denied or the result is empty, the screen is left through back
            // navigation.
            2 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadPdf()
                } else {
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    private fun tryToDownloadPdf() {
        downloadPdf()
    }

    private fun downloadPdf() {
        // Declarations hosted on the tax agency site need a certificate, so they open in the browser
        if (urlDownloadPdf.contains("https://www1.agenciatributaria.gob.es/")) {
            // The positive button dismisses the dialog and hands the URL to the view model to open
            // in an external browser, while the cancel button only dismisses it.
            DialogManager().getBasicDialog(
                idiomaUtils.getAviso(idioma),
                idiomaUtils.getMensajeAccederCertificadoDniElectronico(idioma),
                idiomaUtils.getAccederEnNavegador(idioma),
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    vm.openUrlExternalBrowser(urlDownloadPdf, idioma)
                },
                null,
                null,
                idiomaUtils.getCancelar(idioma),
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                },
                requireContext()
            ).show()

        } else {
            // PDFs are saved under a PDF folder in the app-specific external files directory. This
            // path is kept so that the show event can find the file later.
            localPath = requireContext().getExternalFilesDir(null)!!.absolutePath + "/PDF"
            vm.downloadPdf(
                urlDownloadPdf, localPath, fileName
            )
        }

    }

    override fun getFragmentLayout(): Int = R.layout.fragment_declaration_submitted_v2

    /**
     * Loading shows nothing extra on this screen.
     */
    override fun onLoading(data: EmaExtraData) { }

    override fun onError(error: Throwable): Boolean = false

}
