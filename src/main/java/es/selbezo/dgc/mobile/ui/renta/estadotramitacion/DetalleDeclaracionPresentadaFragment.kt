/*
 * Shows the details of a submitted tax declaration and lets the user view its PDF or open an
 * external page for a complementary filing. onNormal copies the state into fields, fills the
 * labelled texts, sets up the toolbar, attaches button listeners and shows the discrepancy list.
 * The PDF button takes one of three routes, chosen by the URL prefix and by which certificate
 * BaseActivity holds: a warning dialog that offers the browser, a download with a certificate, or
 * a plain download, each done through the view model. fileName is built while the texts are filled
 * and localPath is set when a download starts. onSingleEvent later reads both to show the file for
 * an EVENT_SHOW_PDF event.
 */
package es.selbezo.dgc.mobile.ui.renta.estadotramitacion

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.EVENT_SHOW_PDF
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DetalleDeclaracionPresentadaState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class DetalleDeclaracionPresentadaFragment: BaseToolbarsFragment<DetalleDeclaracionPresentadaState, DetalleDeclaracionPresentadaViewModel, HomeNavigator.Navigation>() {
    override val viewModelSeed: DetalleDeclaracionPresentadaViewModel by instance()
    override val navigator: HomeNavigator by instance()

    private var activeUser: UserModel? = null
    private var diferencias: List<String>? = null
    /**
     * Assigned in onInitializedWithToolbarsManagement; a click handler that runs before that
     * throws UninitializedPropertyAccessException because the property is lateinit.
     */
    lateinit var vm: DetalleDeclaracionPresentadaViewModel
    /**
     * Stays "es" until onNormal copies the app language from the state; every localized text is
     * looked up with it.
     */
    private var idioma: String = "es"
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()
    private var nif: String = ""
    private var ejercicio: String = ""
    override val inputStateKey: String = DetalleDeclaracionPresentadaState::class.java.name
    private var urlDownloadPdf: String = ""
    private var fileName: String = ""
    /**
     * Empty until downloadPdf picks a download route, so an EVENT_SHOW_PDF event that arrives
     * before any download passes an empty path.
     */
    private var localPath: String = ""

    override fun onInitializedWithToolbarsManagement(viewModel: DetalleDeclaracionPresentadaViewModel, mainToolbarViewModel: MainActivityViewModel) {
        vm = viewModel
    }

    /**
     * Every cast to MainActivity throws ClassCastException if the fragment is hosted by another
     * activity.
     */
    private fun initializeToolBar(title: String, ejercicio: String){
        (activity as MainActivity).setScreenFlow(0)
        // The local title hides the parameter. An empty state title falls back to the localized
        // status label plus the year, so year "X" gives "<label> X".
        val title = title.ifEmpty { idiomaUtils.getEstadoTramitacion(idioma) +" "+ ejercicio }
        (activity as MainActivity).setupAppBar(
            ToolbarModel(
                true,
                false,
                title,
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
    /**
     * Method to trigger normal state for the view [DetalleDeclaracionPresentadaState].
     */
    @SuppressLint("SetTextI18n")
    override fun onNormal(data: DetalleDeclaracionPresentadaState) {
        // The fields are set first because the helpers below read idioma, activeUser and
        // diferencias; the toolbar's fourth flag is true only when a user is present.
        idioma = data.idiomaApp
        activeUser = data.activeUser
        diferencias = data.diferencias
        nif = data.nif
        ejercicio = data.ejercicio
        rellenarTextos(idioma, data)
        rellenarContentDescription(idioma)
        initializeToolBar(data.title, data.ejercicio)
        urlDownloadPdf = data.urlDeclaracion
        // Listeners are attached again on every normal state, but they read the fields when
        // clicked, so they always use the latest state.
        setupViews()
        manageViews()
    }

    private fun rellenarTextos(idioma: String, data: DetalleDeclaracionPresentadaState) {
        with(requireView()){
            findViewById<TextView>(R.id.tvNombreApellidos).text = data.nombreYapellidos
            findViewById<TextView>(R.id.tvNif).text = data.nif
            // Each label is rendered as a bold coloured span followed by a non-breaking space and
            // then the plain value.
            findViewById<TextView>(R.id.tvEjercicio).text = fromHtml("<b><font color=\'#005EB5\'>" + idiomaUtils.getEjercicio(idioma) + ":&nbsp</font></b>" + data.ejercicio)
            findViewById<TextView>(R.id.tvExpediente).text = fromHtml("<b><font color=\'#005EB5\'>" + idiomaUtils.getExpediente(idioma) + ":&nbsp</font></b>" + data.expediente)
            findViewById<TextView>(R.id.tvOrgano).text = fromHtml("<b><font color=\'#005EB5\'>" + idiomaUtils.getOrganoGestor(idioma) + ":&nbsp</font></b>" + data.organoGestor)
            findViewById<TextView>(R.id.tvEstadoTramitacion).text = fromHtml("<b><font color=\'#005EB5\'>" + idiomaUtils.getEstadoTramitacion(idioma) + ":&nbsp</font></b>" + data.estadoTramitacion)
            findViewById<MaterialButton>(R.id.mbVerDeclaracionPresentada).text = idiomaUtils.getVerDeclaracionPresentada(idioma)
            activity as MainActivity
            // The regex removes hyphens, colons, spaces and dots from the date, so fecha "01-02
            // 03:04.5" with nif "X1" gives "m100_X1_010203045.pdf".
            fileName = "m100_${data.nif}_${data.fecha.replace(("[-: .]".toRegex()), "")}.pdf"
            findViewById<TextView>(R.id.tvDiscrepancias).text = fromHtml("<b><font color=\'#005EB5\'>" + idiomaUtils.getDiferencias(idioma) + "</font></b>")
            findViewById<MaterialButton>(R.id.mbPresentarComplementaria).text = idiomaUtils.getPresentarComplementaria(idioma)

        }
    }

    /**
     * A null input returns an empty span instead of reaching Html.fromHtml.
     */
    fun fromHtml(html: String?): Spanned {
        return if (html == null) {
            // return an empty spannable if the html is null
            SpannableString("")
        } else {
            // FROM_HTML_MODE_LEGACY is the behaviour that was used for versions below android N
            // we are using this flag to give a consistent behaviour
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        }
    }

    /**
     * Gives the PDF button the same localized text as its label, for accessibility services.
     */
    private fun rellenarContentDescription(idioma: String){
        with(requireView()){
            findViewById<MaterialButton>(R.id.mbVerDeclaracionPresentada).contentDescription = idiomaUtils.getVerDeclaracionPresentada(idioma)
        }
    }

    /**
     * Only EVENT_SHOW_PDF is handled here; its extra data is passed as a string together with the
     * fileName and localPath recorded earlier, and every other event goes to the base class.
     */
    override fun onSingleEvent(data: EmaExtraData) = when{
        data.type == EVENT_SHOW_PDF -> UrlUtils.showPdf(data.extraData.toString(), requireContext(), idioma, fileName, localPath)
        else -> super.onSingleEvent(data)
    }

    private fun setupViews() {
        with(requireView()){
            findViewById<MaterialButton>(R.id.mbVerDeclaracionPresentada).onDebouncedClick {
                tryToDownloadPdf()
            }
            findViewById<MaterialButton>(R.id.mbPresentarComplementaria).onDebouncedClick {
                // Opens the external page through the view model, passing the current year and
                // user.
                vm.openUrlExternalBrowser("https://www9.agenciatributaria.gob.es/wlpl/PARE-RW", idioma, ejercicio, activeUser)
            }


        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 2 is handled. A grant triggers the download, while a denial or an
        // empty result array navigates back.
        if(requestCode == 2) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadPdf()
            } else {
                requireActivity().onBackPressed()
            }
        }
    }

    private fun tryToDownloadPdf() {
        downloadPdf()
    }

    private fun downloadPdf() {
        // The first branch runs when the URL has the prefix and neither a software nor an NFC
        // certificate is stored; the dialog only offers to open the URL in a browser.
        if (urlDownloadPdf.contains("https://www1.agenciatributaria.gob.es/") && BaseActivity.certificadoSoftware == null && BaseActivity.certificadoNfc == null) {
            val dialog = DialogManager().getBasicDialog(title = idiomaUtils.getAviso(idioma),
                message = idiomaUtils.getMensajeAccederCertificadoDniElectronico(idioma),
                positiveButtonText = idiomaUtils.getAccederEnNavegador(idioma),
                positiveListener = { dialog, _ ->
                    dialog.dismiss()
                    vm.openUrlExternalBrowser(urlDownloadPdf, idioma, null, null)
                },
                negativeListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                negativeButtonText = idiomaUtils.getCancelar(idioma),
                context = requireContext())
            dialog.show()
        } else if (urlDownloadPdf.contains("https://www1.agenciatributaria.gob.es/") && (BaseActivity.certificadoSoftware != null || BaseActivity.isCertificadoNfcServicios())) {
            // Uses the app-specific external files folder with "/PDF" appended; the !! throws
            // NullPointerException when that storage is unavailable.
            localPath = "${requireContext().getExternalFilesDir(null)!!.absolutePath}/PDF"
            vm.downloadPdfConCertificado(urlDownloadPdf, localPath, fileName)
        } else {
            localPath = "${requireContext().getExternalFilesDir(null)!!.absolutePath}/PDF"
            vm.downloadPdf(urlDownloadPdf, localPath, fileName)
        }
    }

    private fun manageViews() {
        // The list and its container are shown only for a non-null, non-empty list; otherwise the
        // container keeps the visibility set in the layout.
        if(diferencias != null && diferencias!!.isNotEmpty()){
            with(requireView().findViewById<RecyclerView>(R.id.rvDiscrepacncias)){
                layoutManager = LinearLayoutManager(requireContext())
                // A new adapter is created on each normal state, replacing the previous one.
                adapter = DetalleDeclaracionPresentadaDiscrepanciasAdapter(diferencias!!, context)
            }
            with(requireView().findViewById<LinearLayout>(R.id.llDiscrepancias)){
                visibility = View.VISIBLE
            }
        }
    }

    override fun getFragmentLayout(): Int
        = R.layout.fragment_detalle_declaracion_presentada

    /**
     * Returns false for every error and adds no handling of its own.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }

    /**
     * The loading state is ignored, so the view keeps its current content while loading.
     */
    override fun onLoading(data: EmaExtraData) {}
}
