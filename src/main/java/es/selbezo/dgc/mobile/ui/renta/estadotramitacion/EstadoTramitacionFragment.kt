/*
 * Shows the processing status of a user's tax return for one fiscal year and lets them view, file
 * or continue that return. Each onNormal state copies the language, year, user and element id into
 * fields, fills the texts, and then picks which of three buttons to show from the number of filed
 * returns. The button handlers and the one-shot events in onSingleEvent read those fields, so they
 * depend on onNormal having run first. Downloading a PDF takes two steps: onNormal stores the URL
 * and file name, and downloadPdf either sends the user to an external browser or builds a local
 * folder and asks the view model to download the file.
 */
package es.selbezo.dgc.mobile.ui.renta.estadotramitacion

import android.content.pm.PackageManager
import android.text.Html
import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.EVENT_GO_BACK
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_PDF
import es.selbezo.dgc.mobile.EVENT_SHOW_RENTA_WEB_DIALOG
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.EstadoTramitacionState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.instance
import java.io.File

/**
 * Uses HomeNavigator for navigation and BaseToolbarsFragment for the toolbar, and gets its view
 * model and navigator from Kodein.
 */
class EstadoTramitacionFragment :
    BaseToolbarsFragment<EstadoTramitacionState, EstadoTramitacionViewModel, HomeNavigator.Navigation>() {

    override val viewModelSeed: EstadoTramitacionViewModel by instance()
    override val navigator: HomeNavigator by instance()
    override val inputStateKey: String = EstadoTramitacionState::class.java.name
    /**
     * Kept from onInitializedWithToolbarsManagement so the click listeners set up in setupViews
     * can reach the view model.
     */
    private lateinit var vm: EstadoTramitacionViewModel
    /**
     * Stays "es" until the first onNormal replaces it with the app language from the state.
     */
    private var idioma = "es"
    private var activeUser: UserModel? = null
    private val idiomaUtils = IdiomaUtils()
    private var idElemento = ""
    /**
     * Is lateinit and only assigned in onNormal, so a click on the file or continue buttons before
     * the first state throws UninitializedPropertyAccessException.
     */
    private lateinit var ejercicio: String
    /**
     * urlDownloadPdf and fileName are only set when there is exactly one filed return. localPath
     * is only set when downloadPdf takes the local branch.
     */
    private var urlDownloadPdf = ""
    private var fileName = ""
    private var localPath = ""

    override fun onInitializedWithToolbarsManagement(
        viewModel: EstadoTramitacionViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {

        // Must be assigned before setupViews, because the listeners registered there call vm.
        vm = viewModel
        setupViews()
    }

    /**
     * Writes the user, status, button labels and year. It reads the activeUser field as well as
     * data, so onNormal assigns that field before calling it.
     */
    private fun rellenarTextos(idioma: String, data: EstadoTramitacionState) {
        // The first name comes from the state and the surname from the field. Both are the same
        // user only because onNormal copies data.activeUser into the field just before this call.
        requireView().findViewById<TextView>(R.id.tvNombreApellidos).text =
            "${data.activeUser!!.nombre} ${activeUser!!.apellido}"
        requireView().findViewById<TextView>(R.id.tvNif).text = data.activeUser?.nif
        requireView().findViewById<TextView>(R.id.tvEstadoTramitacion).text = data.estadoTramitacion

        requireView().findViewById<MaterialButton>(R.id.mbVerDeclaracion).text =
            idiomaUtils.getVerDeclaracionPresentada(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbPresentarDeclaracion).text =
            idiomaUtils.getPresentarDeclaracion(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbContinueRentaWeb).text =
            idiomaUtils.getContinuarEnRentaWeb(idioma)

        // Renders the localized year label in bold and a fixed blue colour, then a non-breaking
        // space and the year value, for example "<label>: 2" turns into a styled label followed by
        // 2.
        requireView().findViewById<TextView>(R.id.tvEjercicio).text =
            Html.fromHtml("<b><font color='#005EB5'>" + idiomaUtils.getEjercicio(idioma) + ":&nbsp</font></b>" + data.ejercicio)
    }

    /**
     * Registers the three button listeners once. The listeners read idioma, ejercicio and
     * activeUser when clicked, not when registered, so they always use the latest state.
     */
    private fun setupViews() {

        requireView().findViewById<MaterialButton>(R.id.mbVerDeclaracion).onDebouncedClick {
            tryToDownloadPdf()
        }

        requireView().findViewById<MaterialButton>(R.id.mbPresentarDeclaracion).onDebouncedClick {
            // Passes the hosting MainActivity as well as the context, so this fragment must be
            // shown inside MainActivity or the cast throws.
            vm.onPresentarDeclaracionClicked(
                ejercicio,
                idioma,
                activeUser,
                requireContext(),
                activity as MainActivity
            )
        }

        requireView().findViewById<MaterialButton>(R.id.mbContinueRentaWeb).onDebouncedClick {
            // Skips the call when the fragment is no longer attached to a context.
            if (context != null) {
                vm.abrirRentaWebLogado(ejercicio, idioma)
            }
        }
    }

    /**
     * Runs on every normal state. Texts are refreshed first, then the visibility of the buttons is
     * chosen, then the toolbar and bottom navigation are set.
     */
    override fun onNormal(data: EstadoTramitacionState) {
        idioma = data.idiomaApp
        ejercicio = data.ejercicio
        activeUser = data.activeUser
        idElemento = data.idElemento
        rellenarTextos(idioma, data)

        // Zero returns shows only the file button, exactly one shows only the view button, and any
        // other count, including negatives, shows only the continue button with a text telling the
        // user to check the status on the web.
        when (data.numExpedientes) {
            // Cuando no hay expedientes mostramos mensaje de que no hay presentada todavia una declaracion y mostramos el botón para presentar la declaración
            0 -> {
                // With zero returns and an empty or null status, the visibility of the buttons is
                // left as it was.
                if (!data.estadoTramitacion.isNullOrEmpty()) {
                    requireView().findViewById<MaterialButton>(R.id.mbVerDeclaracion).visibility =
                        View.GONE
                    requireView().findViewById<MaterialButton>(R.id.mbPresentarDeclaracion).visibility =
                        View.VISIBLE
                    requireView().findViewById<MaterialButton>(R.id.mbContinueRentaWeb).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.tvEstadoTramitacion).text =
                        data.estadoTramitacion
                }
            }
            // Cuando hay 1 declaración presentada mostramos el botón Ver la declaracion presentada y se prepara la descarga del PDF
            1 -> {
                requireView().findViewById<MaterialButton>(R.id.mbVerDeclaracion).visibility =
                    View.VISIBLE
                requireView().findViewById<MaterialButton>(R.id.mbPresentarDeclaracion).visibility =
                    View.GONE
                requireView().findViewById<MaterialButton>(R.id.mbContinueRentaWeb).visibility =
                    View.GONE
                val activity = activity as MainActivity
                // Removes every hyphen, colon, space and dot from the first return's date, so
                // "10:20 30.4" becomes "1020304". If the list or the date is null, the template
                // below writes the text "null".
                val fechaFormateada =
                    data.declaracionesList?.get(0)?.fecha?.replace("[-: .]".toRegex(), "")

                // Creamos el nombre del fichero que es un PDF
                fileName =
                    "m100_${data.activeUser!!.nif}_${fechaFormateada}.pdf"
                // Only the first return's URL is kept, and the non-null assertion throws if the
                // list or its URL is null.
                urlDownloadPdf = data.declaracionesList?.get(0)?.urlVisualiza!!
                requireView().findViewById<TextView>(R.id.tvEstadoTramitacion).text =
                    data.estadoTramitacion
            }
            // En otro caso se sustituyen los botones por un texto indicando que consulte el estado de su declaracion en la Renta WEB
            else -> {
                // Replaces the server status with a localized message telling the user to check
                // the status on the web.
                requireView().findViewById<TextView>(R.id.tvEstadoTramitacion).text =
                    idiomaUtils.getMensajeConsultarEstadoRentaWeb(idioma)
                requireView().findViewById<MaterialButton>(R.id.mbVerDeclaracion).visibility =
                    View.GONE
                requireView().findViewById<MaterialButton>(R.id.mbPresentarDeclaracion).visibility =
                    View.GONE
                requireView().findViewById<MaterialButton>(R.id.mbContinueRentaWeb).visibility =
                    View.VISIBLE
            }
        }


        (activity as MainActivity).setupAppBar(
            ToolbarModel(
                visibility = true,
                isFirstLevelScreen = false,
                title = data.title.ifEmpty {
                    "${idiomaUtils.getEstadoTramitacion(idioma)} $ejercicio"
                },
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
        (activity as MainActivity).setupBottomNavigation(false, -1)
    }


    override fun onLoading(data: EmaExtraData) {}

    override fun onError(error: Throwable): Boolean = false

    override fun onSingleEvent(data: EmaExtraData) {
        // EVENT_SHOW_PDF hands showPdf the event payload together with fileName and localPath.
        // Those fields were filled earlier by onNormal and downloadPdf.
        when (data.type) {
            // Descargar PDF
            EVENT_SHOW_PDF -> {
                // Mostramos el PDF descargado
                UrlUtils.showPdf("${data.extraData}", requireContext(), idioma, fileName, localPath)
            }
            // Abrir renta WEB logado
            // Este caso es para abrir el browser y acceder a la renta WEB logados con certificado
            EVENT_SHOW_RENTA_WEB_DIALOG -> {
                // The message template has a "{0}" placeholder, which is replaced with the current
                // year. Accepting calls the same view model method as the continue button.
                DialogManager()
                    .getBasicDialog(
                        title = idiomaUtils.getAviso(idioma),
                        message = idiomaUtils.getPresentarDeclaracionInfoAdicionalWeb(idioma)
                            .replace("{0}", ejercicio),
                        positiveButtonText = idiomaUtils.getAbirRentaWeb(idioma),
                        positiveListener = { _, _ ->
                            vm.abrirRentaWebLogado(ejercicio, idioma)
                        },
                        negativeButtonText = idiomaUtils.getCancelar(idioma),
                        negativeListener = { dialog, _ -> dialog.dismiss() },
                        context = requireContext()
                    )
                    .show()
            }
            EVENT_GO_BACK -> {
                requireActivity().onBackPressed()
            }
            EVENT_SERVER_MESSAGE_AVISO -> {
                DialogManager()
                    .getBasicDialog(
                        title = idiomaUtils.getAviso(idioma),
                        message = "${data.extraData}",
                        positiveButtonText = idiomaUtils.getAceptar(idioma),
                        positiveListener = { dialog, _ ->
                            dialog.dismiss()
                        },
                        context = requireContext()
                    ).show()
            }
            EVENT_SERVER_MESSAGE_ERROR -> {
                DialogManager()
                    .getBasicDialog(
                        title = idiomaUtils.getPalabraError(idioma),
                        message =
                        "${data.extraData}",
                        positiveButtonText = idiomaUtils.getAceptar(idioma),
                        positiveListener = { dialog, _ ->
                            dialog.dismiss()
                        },
                        context = requireContext()
                    ).show()
            }

            // tratamiento de los posibles codigos de error de estado tramitacion
            22101, 22103, 22104, 24101, 24103, 24104, 24601, 24603, 24604 -> {
                // These numeric event types all share one generic error dialog, which gets the
                // code as a string and the current language.
                DialogManager().getGenericErrorDialog(requireContext(), "${data.type}", idioma).show()
            }

            // Error que obliga a reiniciar la app
            EVENT_REINICIAR_APP -> {
                // Dismisses the dialog first and then asks MainActivity to restart the app. The
                // restart only happens when the user accepts.
                DialogManager()
                    .getBasicDialog(
                        title = idiomaUtils.getPalabraError(idioma),
                        message =
                        "${data.extraData}",
                        positiveButtonText = idiomaUtils.getAceptar(idioma),
                        positiveListener = { dialog, _ ->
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
     * Handles only request code 2. On a grant it starts the download. On a denial, or an empty
     * result, it leaves the screen through the back action.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            2 -> {
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    downloadPdf()
                } else {
                    requireActivity().onBackPressed()
                }
            }
            else -> {

            }
        }
    }

    /**
     * Only forwards to downloadPdf, with no permission check of its own.
     */
    private fun tryToDownloadPdf() {
        downloadPdf()
    }

    private fun downloadPdf() {
        // A URL containing this fixed prefix is not downloaded in the app. The user gets a notice
        // about certificate access and, after accepting, the URL opens in an external browser.
        if (urlDownloadPdf.contains("https://www1.agenciatributaria.gob.es/")) {
            val title = idiomaUtils.getAviso(idioma)
            val message = idiomaUtils.getMensajeAccederCertificadoDniElectronico(idioma)

            DialogManager()
                .getBasicDialog(
                    title = title,
                    message = message,
                    positiveButtonText = idiomaUtils.getAccederEnNavegador(idioma),
                    positiveListener = { dialog, _ ->
                        dialog.dismiss()
                        vm.openUrlExternalBrowser(urlDownloadPdf, idioma)
                    },
                    negativeListener = { dialog, _ ->
                        dialog.dismiss()
                    },
                    negativeButtonText = idiomaUtils.getCancelar(idioma),
                    context = requireContext()
                ).show()

        } else {
            // Uses the app's external files folder, and the non-null assertion throws if that
            // storage is unavailable.
            val externalFilesDir =
                requireContext().getExternalFilesDir(null)
            // Stored in a field so that EVENT_SHOW_PDF can later open the file from this same
            // folder, for example "<externalFilesDir>/PDF".
            localPath =
                "${externalFilesDir!!.absolutePath}${File.separator}PDF"

            vm.downloadPdf(urlDownloadPdf, localPath, fileName)
        }
    }
    /**
     * The layout must contain every view id that this fragment looks up with
     * requireView().findViewById.
     */
    override fun getFragmentLayout(): Int = R.layout.fragment_estado_tramitacion
}
