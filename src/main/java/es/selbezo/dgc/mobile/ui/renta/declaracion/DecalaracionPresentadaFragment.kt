/*
 * A screen shown after a return has been filed: it stores each rendered state in fields, fills
 * localized texts, shows or hides the payment notices and the continue section, and wires three
 * buttons. onInitializedWithToolbarsManagement keeps the view model and attaches the click
 * handlers, and onNormal later supplies the values those handlers read, so clicks before the first
 * state see the empty defaults. Viewing the return builds a file name and either offers an
 * external browser or asks the view model to download into app storage. An EVENT_SHOW_PDF event
 * then opens the file using the name and folder saved by that earlier click.
 */
package es.selbezo.dgc.mobile.ui.renta.declaracion

import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.commons.utils.DateUtils
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.EVENT_SHOW_PDF
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DeclaracionPresentadaState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class DecalaracionPresentadaFragment: BaseToolbarsFragment<DeclaracionPresentadaState, DeclaracionPresentadaViewModel, HomeNavigator.Navigation>() {

    override val viewModelSeed: DeclaracionPresentadaViewModel by instance()
    override val navigator: HomeNavigator by instance()

    /**
     * Assigned in onInitializedWithToolbarsManagement; every button handler calls through it, so
     * it must be set before any click.
     */
    private lateinit var vm : DeclaracionPresentadaViewModel
    /**
     * Language code used for every text lookup; stays "es" until the first onNormal replaces it.
     */
    private var idioma = "es"
    private val idiomaUtils = IdiomaUtils()
    private var title : String = ""
    private var verificationCode : String = ""
    private var urlDownloadPdf : String = ""
    /**
     * Set by the view click and read again in onSingleEvent, so it must outlive the download
     * request.
     */
    private var fileName : String = ""
    /**
     * Filled only on the in-app download path and passed later to UrlUtils.showPdf.
     */
    private var localPath : String = ""
    private var idElemento : String = ""
    private var tipoOrigen : String = ""
    private var ejercicio : String = ""
    private var activeUser : UserModel? = null
    private var isWww6Domain: Boolean = false
    private var isWww1Domain: Boolean = false
    private var cookiesWww6Conyuge = ""
    /**
     * Read with !! in manageVisibilityContent, so a state carrying null here throws there.
     */
    private var declaraciones : List<DeclaracionModel>? = arrayListOf()
    private var cookiesIdAdicional: String? = null


    override fun onInitializedWithToolbarsManagement(viewModel: DeclaracionPresentadaViewModel, mainToolbarViewModel: MainActivityViewModel) {
        vm = viewModel
        setupEvents(context)
    }

    /**
     * The event payload is passed as a string to UrlUtils.showPdf with the stored fileName and
     * localPath; any other event type goes to the base class.
     */
    override fun onSingleEvent(data: EmaExtraData) {

        if (data.type == EVENT_SHOW_PDF){
            UrlUtils.showPdf(data.extraData.toString(), requireContext(), idioma, fileName, localPath)
        }
        else{
            super.onSingleEvent(data)
        }
    }

    /**
     * Fields are copied before the UI is updated because rellenarTextos reads verificationCode and
     * the handlers read the rest.
     */
    override fun onNormal(data: DeclaracionPresentadaState) {
        idioma = data.idiomaApp
        activeUser = data.activeUser
        cookiesIdAdicional = data.cookiesIdAdicional
        isWww6Domain = data.isWww6Domain
        isWww1Domain = data.isWww1Domain
        title = data.title
        verificationCode = data.verificationCode
        urlDownloadPdf = data.urlVisualiza
        idElemento = data.idElemento
        tipoOrigen = data.tipoOrigen
        ejercicio = data.ejercicio
        cookiesWww6Conyuge = data.cookiesWww6Conyuge
        declaraciones = data.declaraciones

        // Payment notices appear only when payType is exactly "2"; any other value, including
        // empty, hides all three.
        setVisibilityAvisos(data.payType == "2")
        rellenarTextos(idioma)
        manageVisibilityContent()
        (activity as MainActivity).setupAppBar(ToolbarModel(visibility = true, isFirstLevelScreen = false, title = idiomaUtils.getDeclaracionPresentada(idioma), activeUserVisibility = activeUser != null, deleteVisibility = false, addUserVisibility = false, closeVisibility = false, moreVisibility = false, walletConfigVisibility = false, backupActualToolbar = true, backCallback = null, fechaHoraVisibility = false, helpVisibility = false))
        (activity as MainActivity).setupBottomNavigation(false, -1)

    }

    private fun rellenarTextos(idioma: String) {
        requireView().findViewById<TextView>(R.id.tvDeclaracionPresentadaTitle).text = idiomaUtils.getPresentacionRealizadaConExito(idioma)
        // The localized sentence carries a "{0}" placeholder that is replaced by the verification
        // code; a text without it is shown unchanged.
        requireView().findViewById<TextView>(R.id.tvDeclaracionPresentadaSubTitle).text = idiomaUtils.getComprobarAutenticidad(idioma).replace("{0}", verificationCode)
        requireView().findViewById<TextView>(R.id.tvAvisosImportantes).text = idiomaUtils.getAvisosImportantes(idioma)
        requireView().findViewById<TextView>(R.id.tvMensajeHacerIngreso).text = idiomaUtils.getMensajeHacerIngreso(idioma)
        requireView().findViewById<TextView>(R.id.tvMensajePagarFueraDePlazo).text = idiomaUtils.getMensajePagarFueraDePlazo(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbDeclaracionPresentadaVer).text = idiomaUtils.getVerDeclaracionPresentada(idioma)
        requireView().findViewById<TextView>(R.id.tvDeclaracionPresentadaMensaje).text = idiomaUtils.getContinuarTramitacionUdFamiliar(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbDeclaracionPresentadaContinuar).text = idiomaUtils.getContinuarTramitacion(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbDeclaracionPresentadaVolver).text = idiomaUtils.getVolverMenuRenta(idioma)

    }

    /**
     * Shows the continue section, then hides it when exactly one declaration is present, so zero
     * or two or more keep it visible.
     */
    private fun manageVisibilityContent() {

        requireView().findViewById<LinearLayout>(R.id.llDeclaracionPresentadaContinuar).visibility = View.VISIBLE
        if(declaraciones!!.size == 1) requireView().findViewById<LinearLayout>(R.id.llDeclaracionPresentadaContinuar).visibility = View.GONE

    }


    private fun setupEvents(context: Context?) {
        requireView().findViewById<MaterialButton>(R.id.mbDeclaracionPresentadaVer).onDebouncedClick {
            val activity = context as MainActivity
            // Strips slashes, colons, spaces and dots from today's date text so the file name
            // carries none of them.
            val date = DateUtils.getToday().replace("[/: .]".toRegex(), "")
            // Builds "m100_<nif>_<date>.pdf"; activeUser must be non-null or this throws.
            fileName = "m100_" + activeUser!!.nif +"_"+ date +".pdf"
            tryToDownloadPdf()
        }

        requireView().findViewById<MaterialButton>(R.id.mbDeclaracionPresentadaContinuar).onDebouncedClick {
            // Passes the whole stored state so the view model can resume processing the draft for
            // the family unit.
            vm.goToTramitacionBorrador(tipoOrigen, ejercicio, isWww6Domain, isWww1Domain, requireActivity() , activeUser, cookiesWww6Conyuge, title, requireContext(), idElemento)
        }

        requireView().findViewById<MaterialButton>(R.id.mbDeclaracionPresentadaVolver).onDebouncedClick {
            vm.goToMenu(activeUser)
        }
    }

    /**
     * Only request code 2 is handled: a first result of granted starts the download, while a
     * denial or an empty result, as when the request is cancelled, goes back.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            2 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadPdf()
                } else {
                    requireActivity().onBackPressed()
                }
            }
        }
    }


    fun tryToDownloadPdf() {
        downloadPdf()
    }


    private fun downloadPdf(){
        // Links to that host are not downloaded here; a dialog offers opening them in an external
        // browser, and Cancel only dismisses it.
        if (urlDownloadPdf.contains("https://www1.agenciatributaria.gob.es/")) {
            val dialog = DialogManager().getBasicDialog(idiomaUtils.getAviso(idioma), idiomaUtils.getMensajeAccederCertificadoDniElectronico(idioma),
                    idiomaUtils.getAccederEnNavegador(idioma),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        vm.openUrlExternalBrowser(urlDownloadPdf, idioma)
                    }, null, null, idiomaUtils.getCancelar(idioma), DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }, requireContext())
            dialog.show()
        }
        else {
            // Saves into a "PDF" folder under app-specific external storage; the !! throws if that
            // storage is unavailable.
            localPath = requireContext().getExternalFilesDir(null)!!.absolutePath + "/PDF"
            vm.downloadPdf(urlDownloadPdf, localPath, fileName)
        }
    }

    override fun getFragmentLayout(): Int = R.layout.fragment_declaracion_presentada
    override fun onLoading(data: EmaExtraData) {
    }

    private fun setVisibilityAvisos (isVisible : Boolean){
        // All three notices follow the same flag; the third line writes the same test in reverse.
        requireView().findViewById<TextView>(R.id.tvAvisosImportantes).visibility =if(isVisible) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tvMensajeHacerIngreso).visibility =if(isVisible) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tvMensajePagarFueraDePlazo).visibility =if(!isVisible) View.GONE else View.VISIBLE
    }

    /**
     * Returns false for every error.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }
    /**
     * Keyed by the state class name, which ties this screen to DeclaracionPresentadaState.
     */
    override val inputStateKey: String = DeclaracionPresentadaState::class.java.name

}
