/*
 * Shows a document waiting to be signed by the active user and lets them view it, accept the terms
 * and sign it. onNormal copies the viewed flag, language and domain data from the state into
 * fields, tints texts for the night mode, fills every label, wires the click handlers and sets up
 * the toolbar. The view button stores a file name and local path, then asks the view model to
 * download the PDF. The view model answers through onSingleEvent, which marks the document as
 * viewed and restyles the buttons. Signing goes to the view model only when the viewing rule and
 * the consent switch both pass; otherwise a warning dialog is shown.
 */
package es.selbezo.dgc.mobile.ui.signdocuments

import android.content.res.Configuration
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial

import es.selbezo.dgc.commons.utils.DateUtils
import es.selbezo.dgc.domain.entities.DocumentoModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_PDF
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.FirmarDocumentoState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class FirmarDocumentoFragment :
    BaseToolbarsFragment<FirmarDocumentoState, FirmarDocumentoViewModel, HomeNavigator.Navigation>() {

    /**
     * Resolved through Kodein; the framework hands it to onInitializedWithToolbarsManagement,
     * which keeps it in vm.
     */
    override val viewModelSeed: FirmarDocumentoViewModel by instance()

    override val navigator: HomeNavigator by instance()

    /**
     * Copied from the state in onNormal and passed unchanged to vm.firmarDocumento when signing.
     */
    private var isWww6Domain = false

    private var cookiesWww6 = ""

    /**
     * Starts collapsed and flips on each click of the legal information header, so it must stay in
     * step with the panel's visibility.
     */
    private var isExpandedInformacionLegal = false

    /**
     * Seeded from the state in onNormal and set to true on EVENT_SHOW_PDF or event 10410; when
     * obligatorioVer is "S", signing stays blocked until this is true.
     */
    private var haVistoDocumento = false

    /**
     * Assigned only in downloadPdf together with fileName; EVENT_SHOW_PDF reads both, so that
     * event must follow a download started from this instance, or the lateinit access throws.
     */
    private lateinit var localPath: String

    private lateinit var fileName: String

    /**
     * Set at the end of onNormal, before initializeToolbar reads it for the user badge; it is also
     * passed to vm.firmarDocumento.
     */
    var activeUser: UserModel? = null

    /**
     * Assigned in onInitializedWithToolbarsManagement; the click handlers and event 10410 call
     * through it, so they must not run before that callback.
     */
    lateinit var vm: FirmarDocumentoViewModel

    /**
     * Stays "es" until onNormal replaces it with the state's idiomaApp; every IdiomaUtils lookup
     * and dialog text uses it.
     */
    private var idioma = "es"

    private var idiomaUtils = IdiomaUtils()

    /**
     * Uses the state's class name as the key under which the input state is looked up.
     */
    override val inputStateKey: String = FirmarDocumentoState::class.java.name

    /**
     * Only keeps the view model for later calls; the toolbar view model is not used here.
     */
    override fun onInitializedWithToolbarsManagement(
        viewModel: FirmarDocumentoViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel

        }

    /**
     * Runs on each normal state: first the fields are copied, then the styles, texts, handlers and
     * toolbar are built from them. The order matters because rellenarTextos and initializeToolbar
     * read idioma.
     */
    override fun onNormal(data: FirmarDocumentoState) {

        haVistoDocumento = data.documento.haVistoDocumento
        idioma = data.idiomaApp

        isWww6Domain = data.isWww6Domain

        cookiesWww6 = data.cookiesWww6

        // && binds tighter than ||, so this reads (obligatorioVer "S" and viewed) or
        // obligatorioVer "N". For example, "S" with haVistoDocumento false leaves the default
        // styles, "N" always restyles, and any other value never does.
        if ((data.documento.obligatorioVer == "S") && haVistoDocumento || (data.documento.obligatorioVer == "N")) {
            cambiarEstilosBotones()
        }

        // In night mode both texts get the light grey; day mode and undefined both get the darker
        // grey. Any other mask value leaves the colours unchanged.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                requireView().findViewById<TextView>(R.id.tvInformacionDesplegable).setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.grey_C8CDD0,
                        null
                    )
                )
                requireView().findViewById<TextView>(R.id.tvTextoDesplegableDatosPersonales).setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.grey_C8CDD0,
                        null
                    )
                )
            }
            Configuration.UI_MODE_NIGHT_NO -> {
                requireView().findViewById<TextView>(R.id.tvInformacionDesplegable).setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.grey_6C757D,
                        null
                    )
                )
                requireView().findViewById<TextView>(R.id.tvTextoDesplegableDatosPersonales).setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.grey_6C757D,
                        null
                    )
                )
            }
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                requireView().findViewById<TextView>(R.id.tvInformacionDesplegable).setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.grey_6C757D,
                        null
                    )
                )
                requireView().findViewById<TextView>(R.id.tvTextoDesplegableDatosPersonales).setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.grey_6C757D,
                        null
                    )
                )
            }
        }
        // Fails with a NullPointerException if data.activeUser is null, because rellenarTextos
        // forces it non-null.
        rellenarTextos(data)

        // Handlers are registered again on each onNormal call and capture this data, so signing
        // and downloading use the document from the latest state.
        setupEvents(data)



        // rellenarTextos reads data.activeUser directly, so this field matters only for the
        // toolbar and for signing.
        activeUser = data.activeUser

        initializeToolbar()

    }

    /**
     * Loading needs no handling; the screen keeps its current content.
     */
    override fun onLoading(data: EmaExtraData) {
    }

    /**
     * Returning false leaves the error unhandled by this fragment.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }

    /**
     * Casts the host to MainActivity, so the fragment must live inside that activity, or a
     * ClassCastException follows. It shows a second-level toolbar titled in the current language,
     * with only the user badge optional.
     */
    private fun initializeToolbar() {
        val mainActivity = activity as MainActivity
        mainActivity.setScreenFlow(0)
        mainActivity.setupAppBar(
            ToolbarModel(
                visibility = true,
                isFirstLevelScreen = false,
                title = idiomaUtils.getFirmarDocumento(idioma),
                activeUserVisibility = activeUser != null,
                deleteVisibility = false,
                addUserVisibility = false,
                closeVisibility = false,
                moreVisibility = false,
                walletConfigVisibility = false,
                backupActualToolbar = true,
                backCallback = null,
                fechaHoraVisibility = false,
                helpVisibility = false,
            )
        )

        // Hides the bottom navigation; -1 is passed as the category while it is hidden.
        mainActivity.setupBottomNavigation(
            visibility = false,
            idCategory = -1
        )
    }

    /**
     * Each event type updates the viewing state; any type not listed goes to the base fragment.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            // Error: show the message and restart the app
            EVENT_REINICIAR_APP -> {
                // The event's extraData becomes the message; accepting closes the dialog and then
                // asks MainActivity to restart the app.
                val dialog = DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    "${data.extraData}",
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).reiniciarApp()
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                )
                dialog.show()
            }

            // Downloaded PDF ready to be shown
            EVENT_SHOW_PDF -> {
                // Relies on the fileName and localPath that downloadPdf stored before the
                // download.
                UrlUtils.showPdf("${data.extraData}", requireContext(), idioma, fileName, localPath)

                // Marking the document as viewed before restyling lets the sign button's gate pass
                // on the next click without a new state.
                haVistoDocumento = true

                cambiarEstilosBotones()

            }

            // Document has to be opened through the central opening flow
            10410 -> {
                // Same viewed and restyle steps as EVENT_SHOW_PDF, but the document is then opened
                // through the view model instead of locally.
                haVistoDocumento = true

                cambiarEstilosBotones()

                // The event's extraData fills one field of the ElementModel; the fragment name
                // lets the opening flow know where it was called from.
                vm.flujoCentralizadoApertura(
                    ElementModel(
                        "", null, null, "C", null, null, null, null, "${data.extraData}", null, null,
                        null, null, null, "N", null, null, null, null, "S", "S", null, null, null, "S", null
                    ),
                    "firmarDocumentoFragment",
                    requireContext(),
                    true,
                    idioma
                )

            }
            else -> super.onSingleEvent(data)

        }
    }

    /**
     * Changes only colours, not whether buttons are enabled; the gate in the sign handler still
     * decides. Night mode uses colorPrimaryDark; day and undefined use colorPrimary. The view
     * button becomes white and outlined, and the sign button becomes filled. Calling it again sets
     * the same values.
     */
    private fun cambiarEstilosBotones() {

        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                requireView().findViewById<MaterialButton>(R.id.mbVerDocumento).setBackgroundColor(
                    resources.getColor(R.color.white_FFFFFF, null)
                )
                requireView().findViewById<MaterialButton>(R.id.mbVerDocumento)
                    .setTextColor(resources.getColor(R.color.colorPrimaryDark, null))
                requireView().findViewById<MaterialButton>(R.id.mbVerDocumento)
                    .setStrokeColorResource(R.color.colorPrimaryDark)
                requireView().findViewById<MaterialButton>(R.id.mbVerDocumento)
                    .setStrokeWidthResource(R.dimen.dp_1)
                requireView().findViewById<MaterialButton>(R.id.mbFirmarDocumento).setBackgroundColor(
                    resources.getColor(R.color.colorPrimaryDark, null)
                )
                requireView().findViewById<MaterialButton>(R.id.mbFirmarDocumento)
                    .setTextColor(resources.getColor(R.color.black_EFF3F5, null))
            }
            Configuration.UI_MODE_NIGHT_NO -> {
                requireView().findViewById<MaterialButton>(R.id.mbVerDocumento).setBackgroundColor(
                    resources.getColor(R.color.white_FFFFFF, null)
                )
                requireView().findViewById<MaterialButton>(R.id.mbVerDocumento)
                    .setTextColor(resources.getColor(R.color.colorPrimary, null))
                requireView().findViewById<MaterialButton>(R.id.mbVerDocumento)
                    .setStrokeColorResource(R.color.colorPrimary)
                requireView().findViewById<MaterialButton>(R.id.mbVerDocumento)
                    .setStrokeWidthResource(R.dimen.dp_1)
                requireView().findViewById<MaterialButton>(R.id.mbFirmarDocumento).setBackgroundColor(
                    resources.getColor(R.color.colorPrimary, null)
                )
                requireView().findViewById<MaterialButton>(R.id.mbFirmarDocumento)
                    .setTextColor(resources.getColor(R.color.white_FFFFFF, null))
            }
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                requireView().findViewById<MaterialButton>(R.id.mbVerDocumento).setBackgroundColor(
                    resources.getColor(R.color.white_FFFFFF, null)
                )
                requireView().findViewById<MaterialButton>(R.id.mbVerDocumento)
                    .setTextColor(resources.getColor(R.color.colorPrimary, null))
                requireView().findViewById<MaterialButton>(R.id.mbVerDocumento)
                    .setStrokeColorResource(R.color.colorPrimary)
                requireView().findViewById<MaterialButton>(R.id.mbVerDocumento)
                    .setStrokeWidthResource(R.dimen.dp_1)
                requireView().findViewById<MaterialButton>(R.id.mbFirmarDocumento).setBackgroundColor(
                    resources.getColor(R.color.colorPrimary, null)
                )
                requireView().findViewById<MaterialButton>(R.id.mbFirmarDocumento)
                    .setTextColor(resources.getColor(R.color.white_FFFFFF, null))
            }
        }
    }

    /**
     * Fills static labels from IdiomaUtils in the current language and the dynamic values from the
     * state's user and document.
     */
    private fun rellenarTextos(data: FirmarDocumentoState) {
        requireView().findViewById<TextView>(R.id.tvFirmante).text =
            idiomaUtils.getFirmante(idioma)

        // Joins first name and surname with one space, e.g. "Ana" and "Ruiz" give "Ana Ruiz".
        requireView().findViewById<TextView>(R.id.tvFirmanteNombre).text =
            String.format("%s %s", data.activeUser!!.nombre, data.activeUser!!.apellido)

        requireView().findViewById<TextView>(R.id.tvFirmanteNif).text = data.activeUser!!.nif

        requireView().findViewById<TextView>(R.id.tvDocumento).text =
            idiomaUtils.getDocumento(idioma)

        requireView().findViewById<TextView>(R.id.tvDocumentoDescripcionTitulo).text =
            idiomaUtils.getDescripcion(idioma)

        requireView().findViewById<TextView>(R.id.tvDocumentoDescripcionContenido).text =
            data.documento.descripcion

        requireView().findViewById<TextView>(R.id.tvDocumentoProcedimientoTitulo).text =
            idiomaUtils.getProcedimiento(idioma)

        requireView().findViewById<TextView>(R.id.tvDocumentoProcedimientoContenido).text =
            data.documento.procedimiento

        requireView().findViewById<TextView>(R.id.tvDocumentoFechaTitulo).text =
            idiomaUtils.getFecha(idioma)

        // The creation date is shown through DateUtils.formatDate rather than as the raw value.
        requireView().findViewById<TextView>(R.id.tvDocumentoFechaContenido).text =
            DateUtils.formatDate(data.documento.fechaAlta)

        requireView().findViewById<TextView>(R.id.tvDocumentoEstadoTitulo).text =
            idiomaUtils.getEstado(idioma)

        requireView().findViewById<TextView>(R.id.tvDocumentoEstadoContenido).text =
            data.documento.estado

        requireView().findViewById<MaterialButton>(R.id.mbVerDocumento).text =
            idiomaUtils.getVerDocumento(idioma)

        requireView().findViewById<TextView>(R.id.tvFirmarYenviar).text =
            idiomaUtils.getFirmarEnviarDeclaracion(idioma)

        requireView().findViewById<TextView>(R.id.tvParaFinalizar).text =
            idiomaUtils.getParaFinalizarLaFirma(idioma)

        requireView().findViewById<TextView>(R.id.tvConforme).text =
            idiomaUtils.getConforme(idioma)

        requireView().findViewById<TextView>(R.id.tvInformacionDesplegable).text =
            idiomaUtils.getInformacionTtoDatosPersonales(idioma)

        requireView().findViewById<TextView>(R.id.tvTextoDesplegableDatosPersonales).text =
            idiomaUtils.getInformacionLegalTtoDatosPersonales(idioma)

        requireView().findViewById<MaterialButton>(R.id.mbDesplegableMasInformacion).text =
            idiomaUtils.getMasInformacion(idioma)

        requireView().findViewById<MaterialButton>(R.id.mbFirmarDocumento).text =
            idiomaUtils.getFirmarDocumento(idioma)
    }

    /**
     * Sets up four debounced handlers: the legal panel toggle, view document, more information,
     * the consent switch and the sign button.
     */
    private fun setupEvents(data: FirmarDocumentoState) {

        // Each click swaps the arrow icon and shows or hides the panel according to the current
        // flag.
        requireView().findViewById<TextView>(R.id.tvInformacionDesplegable).onDebouncedClick {

            if (isExpandedInformacionLegal) {
                requireView().findViewById<TextView>(R.id.tvInformacionDesplegable)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        0, 0,
                        R.drawable.icon_arrow_down, 0
                    )

                requireView().findViewById<LinearLayout>(R.id.llDesplegable).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tvInformacionDesplegable)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        0, 0,
                        R.drawable.icon_arrow_up, 0
                    )

                requireView().findViewById<LinearLayout>(R.id.llDesplegable).visibility = View.VISIBLE
            }

            // Flipped after the views change, so the next click takes the other branch.
            isExpandedInformacionLegal = !isExpandedInformacionLegal
        }

        // Uses the document captured from the state passed to setupEvents.
        requireView().findViewById<MaterialButton>(R.id.mbVerDocumento).onDebouncedClick {

            downloadPdf(data.documento)
        }

        requireView().findViewById<MaterialButton>(R.id.mbDesplegableMasInformacion).onDebouncedClick {
            // Opens a fixed information address through the view model, titled with the localized
            // "more information" text.
            vm.abrirElementoDesdeNativo(
                "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?info=TRATAMIENTO_DATOS",
                requireContext(),
                "C",
                "firmarDocumentoFragment",
                idiomaUtils.getMasInformacion(idioma),
                false,
                ""
            )
        }

        // Reads isChecked when the click arrives: checked turns the label green, unchecked
        // restores white in night mode and black otherwise.
        requireView().findViewById<SwitchMaterial>(R.id.smConforme).onDebouncedClick {
            if (requireView().findViewById<SwitchMaterial>(R.id.smConforme).isChecked) {
                requireView().findViewById<TextView>(R.id.tvConforme).setTextColor(
                    resources.getColor(R.color.green_669900, requireContext().theme)
                )
            } else {
                when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        requireView().findViewById<TextView>(R.id.tvConforme).setTextColor(
                            resources.getColor(R.color.white_FFFFFF, requireContext().theme)
                        )
                    }
                    Configuration.UI_MODE_NIGHT_NO -> {
                        requireView().findViewById<TextView>(R.id.tvConforme).setTextColor(
                            resources.getColor(R.color.black_000000, requireContext().theme)
                        )
                    }
                    Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                        requireView().findViewById<TextView>(R.id.tvConforme).setTextColor(
                            resources.getColor(R.color.black_000000, requireContext().theme)
                        )
                    }
                }
            }
        }

        requireView().findViewById<MaterialButton>(R.id.mbFirmarDocumento).onDebouncedClick {
            // Re-checks the same rule as onNormal with the current haVistoDocumento, so viewing
            // the PDF after load unlocks signing.
            if ((data.documento.obligatorioVer == "S") && haVistoDocumento || (data.documento.obligatorioVer == "N")) {
                // The consent switch must also be on; the document's signing URL is sent only when
                // both checks pass.
                if (requireView().findViewById<SwitchMaterial>(R.id.smConforme).isChecked) {
                    vm.firmarDocumento(
                        data.documento.urlFirma,
                        isWww6Domain,
                        idioma,
                        activeUser
                    )
                } else {

                    // Consent missing: the warning only closes itself and does not sign.
                    val dialog = DialogManager().getBasicDialog(
                        idiomaUtils.getAviso(idioma),
                        idiomaUtils.getParaPoderContinuar(idioma),
                        idiomaUtils.getAceptar(idioma),
                        { dialog, _ -> dialog.dismiss() },
                        context = requireContext())
                    dialog.show()
                }
            } else {

                // Viewing is required but not done yet: the warning asks the user to view the
                // document first.
                val dialog = DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getAntesDeFirmarDocumento(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ -> dialog.dismiss() },
                    context = requireContext())
                dialog.show()
            }
        }
    }

    /**
     * Layout inflated by the base fragment; every findViewById id used above must exist in it.
     */
    override fun getFragmentLayout(): Int {
        return R.layout.fragment_firmar_documento
    }

    /**
     * Builds the target from the document key, e.g. clave "X12" gives "X12.pdf" under "<external
     * files dir>/PDF". The !! throws if getExternalFilesDir returns null, for example when
     * external storage is not available.
     */
    private fun downloadPdf(documentoModel: DocumentoModel) {

        fileName = "${documentoModel.clave}.pdf"

        val initialRoute = requireContext().getExternalFilesDir(null)!!.absolutePath

        localPath = "$initialRoute/PDF"

        // URLs that contain the fixed host prefix checked here go through the certificate
        // download; every other URL uses the plain download, with the same path and name in both
        // cases.
        if (documentoModel.url.contains("https://www1.agenciatributaria.gob.es/")) {
            vm.downloadPdfConCertificado(documentoModel.url, localPath, fileName)
        } else {
            vm.downloadPdf(documentoModel.url, localPath, fileName)
        }
    }
}
