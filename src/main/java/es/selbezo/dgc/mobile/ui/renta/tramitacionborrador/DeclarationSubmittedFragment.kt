/*
 * Shows the confirmation screen for a submitted declaration and lets the user fetch the submitted
 * PDF. Each state update fills the verification code, localized texts and toolbar. The button
 * click builds a file name and either offers the external browser or asks the view model to
 * download into app storage. When the view model later emits EVENT_SHOW_PDF, the file is opened
 * using fileName and localPath. So both must already be set by the click and download path before
 * that event arrives.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborrador

import android.content.DialogInterface
import android.content.pm.PackageManager
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.commons.utils.DateUtils
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.EVENT_SHOW_PDF
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DeclarationSubmittedState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_declaration_submitted.*
import org.kodein.di.generic.instance

class DeclarationSubmittedFragment : BaseToolbarsFragment<DeclarationSubmittedState, DeclarationSubmittedViewModel, HomeNavigator.Navigation>() {

    override val inputStateKey: String = DeclarationSubmittedState::class.java.name

    override val viewModelSeed: DeclarationSubmittedViewModel by instance()
    override val navigator: HomeNavigator by instance()

    private var activeUser: UserModel? = null
    private lateinit var vm: DeclarationSubmittedViewModel
    private var idioma: String = "es"
    private var idiomaUtils = IdiomaUtils()
    /**
     * Filled from the state in onNormal; empty until the first normal state arrives.
     */
    private var urlDownloadPdf: String = ""
    private var fileName: String = ""
    /**
     * Set only just before vm.downloadPdf is called, and read back when EVENT_SHOW_PDF is handled.
     */
    private var localPath: String = ""

    override fun onInitializedWithToolbarsManagement(viewModel: DeclarationSubmittedViewModel, mainToolbarViewModel: MainActivityViewModel) {
        this.vm = viewModel
        setupEvents()
    }

    /**
     * Runs on every normal state, so texts and toolbar follow the current app language each time.
     */
    override fun onNormal(data: DeclarationSubmittedState) {
        activeUser = data.activeUser
        urlDownloadPdf = data.urlVisualiza

        tvVerificationCode.text = data.verificationCode
        idioma = data.idiomaApp
        rellenarTextos(idioma)
        (activity as MainActivity).let {
            it.setupAppBar(
                ToolbarModel(
                    true, false, idiomaUtils.getPresentacionDeclaracion(idioma), activeUser != null,
                    false, false, false, false, false, true, null, false, false
                )
            )
            it.setupBottomNavigation(false, -1)
        }
    }

    private fun rellenarTextos(idioma: String) {
        tvPresentacionRealizadaCorrectamente.text = idiomaUtils.getPresentacionRealizadaCorrectamente(idioma)
        tvMensajeCodigoVerificacion.text = idiomaUtils.getMensajeCodigoVerificacion(idioma)
        mbViewDeclaration.text = idiomaUtils.getDeclaracionPresentada(idioma)
    }

    override fun onSingleEvent(data: EmaExtraData) {
        // 92: the downloaded PDF is ready to be shown
        if (data.type == EVENT_SHOW_PDF) {
            // fileName and localPath come from the earlier click and download call, not from the
            // event.
            UrlUtils.showPdf(data.extraData.toString(), requireContext(), idioma, fileName, localPath)
        } else {
            super.onSingleEvent(data)
        }
    }

    private fun setupEvents() {
        mbViewDeclaration.onDebouncedClick {
            (context as MainActivity).let {
                // The name joins "m100_", the user's NIF and today's date with slashes, colons,
                // spaces and dots removed. activeUser!! throws if the state carried no user.
                fileName = "m100_" + activeUser!!.nif + "_" + DateUtils.getToday().replace("[/: .]".toRegex(), "") + ".pdf"
                tryToDownloadPdf()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 2 is handled. A grant starts the download, while a denial or an empty
        // result (such as a cancelled request) leaves the screen.
        if (requestCode == 2) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadPdf() // Download after user accepts request
            } else {
                requireActivity().onBackPressed()
            }
        }

    }

    private fun tryToDownloadPdf() {
        downloadPdf()
    }

    private fun downloadPdf() {
        // URLs under this fixed host are not downloaded in the app. A dialog instead offers to
        // open them in an external browser, or to cancel.
        if (urlDownloadPdf.contains("https://www1.agenciatributaria.gob.es/")) {
            DialogManager().getBasicDialog(
                idiomaUtils.getAviso(idioma),
                idiomaUtils.getMensajeAccederCertificadoDniElectronico(idioma),
                idiomaUtils.getAccederEnNavegador(idioma),
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    vm.openUrlExternalBrowser(urlDownloadPdf, idioma)
                },
                null,
                null,
                idiomaUtils.getCancelar(idioma),
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                },
                requireContext()
            ).show()
        } else {
            // getExternalFilesDir can return null, for example when shared storage is unavailable,
            // and the !! then throws. Otherwise files go into a PDF subfolder of that directory.
            localPath = requireContext().getExternalFilesDir(null)!!.absolutePath + "/PDF"
            vm.downloadPdf(urlDownloadPdf, localPath, fileName)
        }
    }

    override fun getFragmentLayout(): Int
        = R.layout.fragment_declaration_submitted

    override fun onError(error: Throwable): Boolean = false

    override fun onLoading(data: EmaExtraData) {
        // Do nothing
    }
}
