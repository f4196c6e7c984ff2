/*
 * Shows the active user's earlier declarations, grouped by fiscal year, in an expandable list, and
 * downloads the one the user taps. onNormal copies the state into fields, fills in the name and
 * NIF, builds the group titles and child dates, and attaches the adapter. A child click stores
 * fileName and urlDownloadPdf, then downloadPdf picks one of three routes: a browser dialog, a
 * certificate download or a plain download through the view model. The view model later sends
 * EVENT_SHOW_PDF, and onSingleEvent opens the file using the fileName and localPath stored
 * earlier. Those fields must therefore still hold the tapped item's values when the event arrives.
 */
package es.selbezo.dgc.mobile.ui.renta.verdeclaraciones

import android.content.pm.PackageManager
import android.view.View
import android.widget.ExpandableListAdapter

import es.selbezo.dgc.commons.utils.DateUtils
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_PDF
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.VerDeclaracionesState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_ver_declaraciones.view.*

import org.kodein.di.generic.instance

class VerDeclaracionesFragment :
    es.selbezo.dgc.mobile.base.BaseToolbarsFragment<VerDeclaracionesState, VerDeclaracionesViewModel, HomeNavigator.Navigation>() {

    override val viewModelSeed: VerDeclaracionesViewModel by instance()
    override val navigator: HomeNavigator by instance()
    private var activeUser: UserModel? = null
    /**
     * Set in onInitializedWithToolbarsManagement; downloadPdf reads it, so a click before
     * initialization would throw on the lateinit access.
     */
    private lateinit var vm: VerDeclaracionesViewModel
    private var idioma = "es"
    private val idiomaUtils = IdiomaUtils()
    /**
     * Raw year keys, index-aligned with titleListEjercicios; the list's group position indexes
     * this list to find the year in listaDeclaraciones.
     */
    private val titleList = ArrayList<String>()
    /**
     * Display labels of the form "<localized word> <year>"; they also serve as keys of infoPro, so
     * both lists must be built with the same idioma.
     */
    private val titleListEjercicios = ArrayList<String>()
    private var habilitadoRef = false
    private var habilitadoCertificado = false
    private var habilitadoClave = false
    private var ejercicio = ""
    /**
     * urlDownloadPdf, fileName and localPath carry the current selection from the click, through a
     * permission result, to EVENT_SHOW_PDF.
     */
    private var urlDownloadPdf: String = ""
    private var fileName = ""
    private var localPath = ""
    internal var adapter: ExpandableListAdapter? = null
    override fun getFragmentLayout(): Int = R.layout.fragment_ver_declaraciones

    override val inputStateKey: String = VerDeclaracionesState::class.java.name

    override fun onInitializedWithToolbarsManagement(
        viewModel: VerDeclaracionesViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
    }

    override fun onLoading(data: EmaExtraData) {}

    override fun onNormal(data: VerDeclaracionesState) {
        ejercicio = data.ejercicio
        activeUser = data.activeUser
        idioma = data.idiomaApp
        habilitadoClave = data.habilitadoClave
        habilitadoCertificado = data.habilitadoCertificado
        habilitadoRef = data.habilitadoRef

        // With no year requested (null or empty ejercicioAMostrar) the whole map is used;
        // otherwise only the matching key is kept, e.g. keys {"2021","2022"} with "2022" gives
        // just {"2022": ...}.
        val listaDeclaraciones = data.run {
            if (declaracionesAnteriores == null || ejercicioAMostrar == null || ejercicioAMostrar.isNullOrEmpty())
                declaracionesAnteriores
            else
                declaracionesAnteriores.filter {
                    it.key == ejercicioAMostrar
                }
        }

        // view!! throws if the fragment has no view; data.activeUser!! below throws if the state
        // has no user.
        if (view!!.elvDeclarations != null && listaDeclaraciones != null && listaDeclaraciones.isNotEmpty()) {
            //Inicializando datos del contribuyente.
            view!!.tvNombreApellidos.visibility = View.VISIBLE
            view!!.tvNombreApellidos.text =
                String.format(
                    "%s %s",
                    data.activeUser!!.nombre,
                    data.activeUser.apellido
                )
            view!!.tvNif.visibility = View.VISIBLE
            view!!.tvNif.text = data.activeUser.nif
            //Inicializacioón de diferentes ejercicios fiscales con declaraciones anteriores
            if (titleListEjercicios.size == 0) {
                if (!data.ejercicioAMostrar.isNullOrEmpty()) {
                    titleListEjercicios.add("${idiomaUtils.getEjercicio(idioma)} ${data.ejercicioAMostrar}")
                    titleList.add(data.ejercicioAMostrar!!)
                } else {
                    for (ejercicio in listaDeclaraciones.keys) {
                        titleListEjercicios.add("${idiomaUtils.getEjercicio(idioma)} $ejercicio")
                        titleList.add(ejercicio)
                    }
                }
            }
            //Inicializacioón de diferent es declaraciones en cada ejercicio fiscal.
            val infoPro: MutableMap<String, MutableList<String>> =
                HashMap() // Map of String array lists
            // A year with no entry in the map still gets one child, the localized "no declaration"
            // text, so every group has at least one row.
            for (ejercicio in titleList) {
                val presentadasList =
                    listaDeclaraciones[ejercicio] //Obtenemos las declaraciones realizadas en el ejercicio actual del for
                val curLang = ArrayList<String>()
                if (presentadasList != null) {
                    for (declaracion in presentadasList) {
                        curLang.add(DateUtils.getDayMonthYearHourMinute(declaracion.fecha))
                    }
                    infoPro["${idiomaUtils.getEjercicio(idioma)} $ejercicio"] = curLang
                } else { //Si no hay declaraciones presentadas en el ejercicio que estamos cargando en ese momento.
                    curLang.add(idiomaUtils.getSinDeclaracion(idioma))
                    infoPro["${idiomaUtils.getEjercicio(idioma)} $ejercicio"] = curLang
                }
            }

            val context = this.requireActivity().applicationContext
            // The adapter receives a copy of infoPro; titleListEjercicios fixes the group order,
            // which must match titleList for the click lookup.
            adapter = ExpandableListAdapterVerDeclaraciones(context, titleListEjercicios, HashMap<String, List<String>>(infoPro), idioma)
            view!!.elvDeclarations.setAdapter(adapter)
            // A placeholder child belongs to a year missing from the map, so the null check
            // ignores taps on it.
            view!!.elvDeclarations.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
                if (listaDeclaraciones[titleList[groupPosition]] != null) { //Si existe el ejercicio en la lista de descargar.
                    activity as MainActivity
                    // The regex strips '-', ':', ' ' and '.' from fecha, so a value shaped like
                    // "ab-cd ef:gh" becomes "abcdefgh" in "m100_<nif>_abcdefgh.pdf".
                    fileName = "m100_${data.userNif}_${
                        listaDeclaraciones[titleList[groupPosition]]!![childPosition].fecha.replace(
                            "[-: .]".toRegex(), ""
                        )
                    }.pdf"
                    urlDownloadPdf =
                        listaDeclaraciones[titleList[groupPosition]]!![childPosition].urlVisualiza
                    tryToDownloadPdf()
                }
                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs.
                false
            }
            // Groups are expanded only when no year has more than one child. Two years with one
            // row each both open; if any year has two rows, none open.
            if (infoPro.filterValues { it.size > 1 }.isEmpty()) {
                for (i in infoPro.size - 1 downTo 0) {
                    view!!.elvDeclarations.expandGroup(
                        i, true
                    )
                }
            }

            view!!.tvTexto.visibility = View.VISIBLE
            view!!.tvTexto.text = idiomaUtils.getSeleccionDeclaracionPresentada(idioma)
            // When a single year was requested, this replaces the generic prompt with a
            // year-specific message.
            if (data.ejercicioAMostrar != null && !data.ejercicioAMostrar.isNullOrBlank()) {
                if (listaDeclaraciones.isEmpty()) {
                    view!!.tvTexto.text = idiomaUtils.getNoHaPresentadoDeclaracionEjercicio(idioma)
                        .replace("{0}", data.ejercicioAMostrar!!)
                } else {
                    view!!.tvTexto.text =
                        idiomaUtils.getSeleccioneDeclaracionConsultar(idioma)
                }
            }
        } else { //tratamiento si listaDeclaraciones es null o no hay elementos en el expandable list view
            // Reached when the list has no view or no declarations. The state's texto is shown in
            // place of the list.
            view!!.tvNombreApellidos.visibility = View.VISIBLE
            view!!.tvNombreApellidos.text =
                String.format(
                    "%s %s",
                    data.activeUser!!.nombre,
                    data.activeUser.apellido
                )
            view!!.tvNif.visibility = View.VISIBLE
            view!!.tvNif.text = data.activeUser.nif
            val texto = if (data.texto != "") data.texto else ""
            view!!.tvTexto.visibility = View.VISIBLE
            view!!.tvTexto.text = texto
        }

        (activity as MainActivity).apply {
            // An empty state title falls back to the localized default title.
            val tituloToolbar =
                if (data.title.isEmpty()) idiomaUtils.getVerDeclaraciones(idioma) else data.title
            setupAppBar(
                ToolbarModel(
                    true,
                    false,
                    tituloToolbar,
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
            // The bottom navigation is hidden on this screen.
            setupBottomNavigation(
                visibility = false,
                -1
            )
        }
    }

    /**
     * Tratar posibles errores: Propios del fragment, heredados de BaseActivity o probablemente del
     * main fragment.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            // Shows the event's extraData as the message; accepting dismisses the dialog and
            // restarts the app through MainActivity.
            EVENT_REINICIAR_APP -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).reiniciarApp()
                    },
                    null, null, null,
                    null,
                    requireContext()
                ).show()
            }
            // Uses the fileName and localPath stored by the last click and downloadPdf, not values
            // carried in the event.
            EVENT_SHOW_PDF -> {
                val urlPdf = data.extraData.toString()
                //Se llama a la función para que se muestre el pdf.
                UrlUtils.showPdf(urlPdf, requireContext(), idioma, fileName, localPath)
            }
            // These three codes open the generic error dialog with the code as text; every other
            // type goes to the base class.
            22601, 22603, 22604 -> {
                DialogManager().getGenericErrorDialog(requireContext(), data.type.toString(), idioma).show()
            }
            else -> {
                super.onSingleEvent(data)
            }
        }
    }

    /**
     * Always returns false; no error is handled here.
     */
    override fun onError(error: Throwable): Boolean = false

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 2 is handled. A denied or cancelled request (empty grantResults)
        // navigates back instead of downloading.
        if (requestCode == 2) {
            //If permission is cancelled the result array is empty.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadPdf()
            } else {
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Delegates directly, so a click and a granted permission both reach the same download path.
     */
    private fun tryToDownloadPdf() {
        downloadPdf()
    }

    private fun downloadPdf() {
        when {
            // With the agency host prefix and neither a software nor an NFC certificate, the user
            // is offered the URL in an external browser instead.
            urlDownloadPdf.contains("https://www1.agenciatributaria.gob.es/") && (BaseActivity.certificadoSoftware == null && BaseActivity.certificadoNfc == null) -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getMensajeAccederCertificadoDniElectronico(idioma),
                    idiomaUtils.getAccederEnNavegador(idioma), { dialog, _ ->
                        dialog.dismiss()
                        vm.openUrlExternalBrowser(urlDownloadPdf, idioma)
                    }, null, null,
                    idiomaUtils.getCancelar(idioma), { dialog, _ ->
                        dialog.dismiss()
                    },
                    requireContext()
                ).show()

            }
            // With the host prefix and a software certificate or isCertificadoNfcServicios(), the
            // certificate download is used. With only certificadoNfc set and
            // isCertificadoNfcServicios() false, control falls to the plain download.
            urlDownloadPdf.contains("https://www1.agenciatributaria.gob.es/") && (BaseActivity.certificadoSoftware != null || BaseActivity.isCertificadoNfcServicios()) -> {
                // The folder is "/PDF" under the app's external files directory.
                // getExternalFilesDir can return null, in which case !! throws. localPath is kept
                // for EVENT_SHOW_PDF.
                localPath = requireContext().getExternalFilesDir(null)!!.absolutePath + "/PDF"
                vm.downloadPdfConCertificado(urlDownloadPdf, localPath, fileName)
            }
            else -> {
                localPath = requireContext().getExternalFilesDir(null)!!.absolutePath + "/PDF"
                vm.downloadPdf(urlDownloadPdf, localPath, fileName)
            }
        }
    }
}
