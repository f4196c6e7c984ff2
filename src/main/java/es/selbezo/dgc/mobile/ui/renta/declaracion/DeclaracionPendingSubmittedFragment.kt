/*
 * Shows one tax declaration received in DeclaracionPendingSubmittedState and lets the user act on
 * it. It picks one of five content panels from haPresentado, quienHaPresentado, status and
 * yaPresentada, fills every label with text from IdiomaUtils in the state's language, and wires
 * the buttons to view model calls or navigation. onNormal copies the state into fields first;
 * rellenarTextos, manageVisibilityContent, setupEvents and repintar then read those fields and the
 * declaracion model, so each of them needs onNormal to have run. In the editable panel, edits to
 * the bank account, the two switches and the payment form picked in FormaIngresoDialogFragment
 * stay on screen only, with the save row replacing the submit row, until the save button copies
 * them through updateLocalValues into the fields that saveChanges sends. One-off results from the
 * view model come back through onSingleEvent, mostly as dialogs.
 */
package es.selbezo.dgc.mobile.ui.renta.declaracion

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import es.selbezo.dgc.commons.utils.isValidBankAccountFormat
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.DeclaracionParticipantesModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.EVENT_CAMBIOS_GUARDADOS
import es.selbezo.dgc.mobile.EVENT_ERROR_MODIFICAR_BORRADOR
import es.selbezo.dgc.mobile.EVENT_GENERICO_GUARDAR_CAMBIOS
import es.selbezo.dgc.mobile.EVENT_GO_BACK
import es.selbezo.dgc.mobile.EVENT_PRESENTAR_DECLARACION_PUEDO_PRESENTAR
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_PDF
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DeclaracionPendingSubmittedState
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.dialog.formaingreso.FormaIngresoDialogData
import es.selbezo.dgc.mobile.ui.dialog.formaingreso.FormaIngresoDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.formaingreso.IFormaIngresoDialogCallback
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData
import java.util.Locale
import org.kodein.di.generic.instance

/**
 * Fragment for the declaration screen, driven by the base class through onNormal and
 * onSingleEvent. The deprecation suppression covers deprecated platform calls used below, such as
 * onBackPressed and InputMethodManager.SHOW_FORCED. Every view is looked up again with
 * requireView().findViewById each time it is needed, so any method that touches views must run
 * while the fragment's view exists, or requireView throws IllegalStateException.
 */
@Suppress("DEPRECATION")
class DeclaracionPendingSubmittedFragment :
        BaseToolbarsFragment<DeclaracionPendingSubmittedState, DeclaracionPendingSubmittedViewModel, HomeNavigator.Navigation>() {
        /**
         * Resolved through Kodein. The base class hands the initialized view model back in
         * onInitializedWithToolbarsManagement, where it is kept in vm for the click handlers and
         * helpers.
         */
        override val viewModelSeed: DeclaracionPendingSubmittedViewModel by instance()

        /**
         * lateinit: reading it before onInitializedWithToolbarsManagement has assigned it throws
         * UninitializedPropertyAccessException. repintar, which runs at the end of every onNormal,
         * already reads it.
         */
        private lateinit var vm: DeclaracionPendingSubmittedViewModel

        /**
         * Stores the view model that the click handlers and repintar call into. Nothing else is
         * set up here; all view work waits for onNormal.
         */
        override fun onInitializedWithToolbarsManagement(
                viewModel: DeclaracionPendingSubmittedViewModel,
                mainToolbarViewModel: MainActivityViewModel
        ) {
                vm = viewModel
        }

        /**
         * Layout that holds every view id looked up in this class. Each panel, row and button
         * referenced below must exist in it, or findViewById returns null and the non-null typed
         * access fails.
         */
        override fun getFragmentLayout(): Int {
                return R.layout.fragment_declaracion_pending_submitted
        }

        /**
         * HomeNavigator resolved through Kodein, used as this fragment's navigator.
         */
        override val navigator: HomeNavigator by instance()

        /**
         * Fully qualified name of the state class.
         */
        override val inputStateKey: String =
                DeclaracionPendingSubmittedState::class.java.name

        /**
         * Declaration model from the latest onNormal; it starts as an empty DeclaracionModel. The
         * texts, the cuota panels, the discard handler and the submit and save logic all read it,
         * and the discard handler restores the on-screen widgets from it.
         */
        internal var declaracion: DeclaracionModel = DeclaracionModel()

        /**
         * List of declarations from the state, forwarded unchanged to the dialog calls in
         * mostrarDialogoOModal.
         */
        private var declaraciones: List<DeclaracionModel> = ArrayList()
        /**
         * lateinit and set only in onNormal; saveChanges and mostrarDialogoOModal read it, so they
         * throw if called before the first state arrives.
         */
        private lateinit var cookiesIdAdicional: String
        /**
         * Payment form and split flag picked in FormaIngresoDialogFragment and not yet saved. null
         * means no pending change: both are cleared by the discard handler, and by the save
         * handler when they match declaracion's own values, so saveChanges sends null in those
         * cases.
         */
        internal var tipoPago: String? = null
        internal var fraccionado: Boolean? = null
        private var isWww6Domain: Boolean = false
        /**
         * Compared only with "OK" and "KO". Any other value, including the empty default, matches
         * only the yaPresentada case when choosing a panel.
         */
        private var status: String = ""
        private var haPresentado: Boolean = false
        /**
         * The declaration's tipoPago captured in onNormal, or "" when that is null. It is not
         * updated by the payment form dialog, so the submit dialogs get the stored form even when
         * a pending choice exists.
         */
        private var payType: String = ""
        /**
         * True only when the state's yaPresentada is exactly true; null becomes false.
         */
        private var yaPresentada: Boolean = false
        private var participantesDeclaracion: List<DeclaracionParticipantesModel>? = null
        private var title: String = ""
        private var isConyuge: Boolean = false
        /**
         * NIF from the state. It fills the {2} placeholder in the cualTitular 2 to 6 texts, is
         * sent by saveChanges, and is the NIF used by mostrarDialogoOModal when accion is neither
         * PRESENTA_V4 nor PRESENTA_V5.
         */
        private var nifConyugeOhijo: String = ""
        private var nombreConyuge: String = ""
        private var apellidosConyuge: String = ""
        private var isHijo: Boolean = false
        private var nombreHijo: String = ""
        private var apellidosHijo: String = ""
        private var timeSES: String = ""
        private var idElemento: String = ""
        private var tipoOrigen: String = ""
        private var cookiesWww6Conyuge: String = ""
        private var activeUser: UserModel? = null
        /**
         * Position from the state, -1 until onNormal; forwarded to saveChanges.
         */
        private var position: Int = -1
        private var avisosBanner: List<String>? = null
        /**
         * The values "PRESENTA_V4" and "PRESENTA_V5" change behaviour. PRESENTA_V5 always shows
         * the cuota edit label and loosens the bank account rule in validarIban. Either value
         * makes mostrarDialogoOModal call the V4 dialog with a NIF derived from datosIdentidad.
         */
        private var accion: String = ""
        /**
         * Set only by updateLocalValues to "1" when the switch is on and "-1" when it is off; the
         * same encoding is used for social below. Both stay "" until the first save or payment
         * form click.
         */
        private var catholicChurch: String = ""
        private var social: String = ""
        /**
         * Compared with 2 and 1 when choosing the panel. Any other value, the default 0 included,
         * falls through to the later cases.
         */
        private var quienHaPresentado: Int? = 0
        private var ejercicio: String = ""
        /**
         * Trimmed, upper-cased account text captured by updateLocalValues. The save handler sets
         * it back to null when it equals declaracion.iban, so saveChanges sends null for an
         * unchanged account.
         */
        internal var bankAccount: String? = null
        /**
         * Language code used for every IdiomaUtils lookup; "es" until onNormal replaces it with
         * the state's idiomaApp.
         */
        private var idioma = "es"
        private var idiomaUtils = IdiomaUtils()
        private var declarationType = ""

        /**
         * Entry point for each new state. All fields are copied before any view work because the
         * helpers called below read the fields, not the state. The order of the calls matters:
         * texts first, then panel visibility, then click wiring, and repintar last so that its
         * choice between the save and submit rows is the final one.
         */
        override fun onNormal(data: DeclaracionPendingSubmittedState) {
                idioma = data.idiomaApp
                declarationType = data.declarationType
                ejercicio = data.ejercicio
                cookiesIdAdicional = data.cookiesIdAdicional
                isWww6Domain = data.isWww6Domain
                status = data.status
                haPresentado = data.declaracion.haPresentado
                yaPresentada = data.yaPresentada == true
                participantesDeclaracion = data.participantesDeclaracion
                title = data.title
                isConyuge = data.isConyuge
                nifConyugeOhijo = data.nifConyugeOhijo
                nombreConyuge = data.nombreConyuge
                apellidosConyuge = data.apellidosConyuge
                isHijo = data.isHijo
                nombreHijo = data.nombreHijo
                apellidosHijo = data.apellidosHijo

                declaracion = data.declaracion
                declaraciones = data.declaraciones
                // A null tipoPago on the model becomes "" here, so payType is never null.
                payType = data.declaracion.tipoPago ?: ""
                timeSES = data.timeSES
                idElemento = data.idElemento
                tipoOrigen = data.tipoOrigen
                cookiesWww6Conyuge = data.cookiesWww6Conyuge
                activeUser = data.activeUser
                quienHaPresentado = data.declaracion.quienHaPresentado
                avisosBanner = data.avisosBanner
                position = data.position
                accion = data.accion

                // Runs before manageVisibilityContent. It both fills texts and sets visibility of
                // the cuota rows, bank account and SWIFT views inside the editable panel.
                rellenarTextos(idioma)
                (activity as MainActivity).setupAppBar(
                        ToolbarModel(
                                true,
                                false,
                                idiomaUtils.getDeclaracion(idioma),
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
                // Hides all five content panels and then shows at most one, using the same case
                // order as rellenarTextos so that the visible panel is the one whose texts were
                // filled.
                manageVisibilityContent()
                // Second call in the same onNormal, since rellenarTextos already calls setupEvents
                // first. It binds the buttons again with the fields as they are now.
                setupEvents()
                // When the view model says so, the submit row is shown and the save row hidden,
                // overriding what the steps above left on screen.
                repintar()
        }

        /**
         * Returns false for every error.
         */
        override fun onError(error: Throwable) = false

        override fun onLoading(data: EmaExtraData) {}

        /**
         * Handles one-off events from the view model. Most types open a dialog whose message is
         * data.extraData converted with toString, so a null extraData shows as the text "null".
         * Types not listed here go to the base class.
         */
        override fun onSingleEvent(data: EmaExtraData) {
                when (data.type) {
                        // Shows a notice with a single accept button that only closes the dialog.
                        EVENT_ERROR_MODIFICAR_BORRADOR -> {
                                DialogManager().getBasicDialog(
                                        idiomaUtils.getAviso(idioma),
                                        data.extraData.toString(),
                                        idiomaUtils.getAceptar(idioma),
                                        DialogInterface.OnClickListener { dialog, _ ->
                                                dialog.dismiss()
                                        },
                                        null,
                                        null,
                                        null,
                                        null,
                                        requireContext()
                                ).show()
                        }
                        // Same single-button dialog as above, but titled with the error word.
                        EVENT_SERVER_MESSAGE_ERROR -> {
                                DialogManager().getBasicDialog(
                                        idiomaUtils.getPalabraError(idioma),
                                        data.extraData.toString(),
                                        idiomaUtils.getAceptar(idioma),
                                        DialogInterface.OnClickListener { dialog, _ ->
                                                dialog.dismiss()
                                        },
                                        null,
                                        null,
                                        null,
                                        null,
                                        requireContext()
                                ).show()
                        }
                        // Leaves the screen the same way continuarSesion does.
                        EVENT_GO_BACK -> requireActivity().onBackPressed()
                        // The app restart happens only when the user presses accept; the dialog is
                        // dismissed first, then MainActivity restarts the app.
                        EVENT_REINICIAR_APP -> {
                                DialogManager().getBasicDialog(
                                        idiomaUtils.getPalabraError(idioma),
                                        data.extraData.toString(),
                                        idiomaUtils.getAceptar(idioma),
                                        DialogInterface.OnClickListener { dialog, _ ->
                                                dialog.dismiss()
                                                (activity as MainActivity).reiniciarApp()
                                        },
                                        null,
                                        null,
                                        null,
                                        null,
                                        requireContext()
                                ).show()
                        }
                        // Here the close listener goes in a different argument slot of
                        // getBasicDialog than in the other cases. After the dialog appears, the
                        // save row is shown and the submit row hidden, so the unsaved edits can be
                        // saved again.
                        EVENT_GENERICO_GUARDAR_CAMBIOS -> {
                                DialogManager().getBasicDialog(
                                        idiomaUtils.getPalabraError(idioma),
                                        data.extraData.toString(),
                                        idiomaUtils.getAceptar(idioma),
                                        null,
                                        null,
                                        DialogInterface.OnClickListener { dialog, _ ->
                                                dialog.dismiss()
                                        },
                                        null,
                                        null,
                                        requireContext()
                                ).show()
                                requireView().findViewById<LinearLayout>(R.id.llSaveChanges).visibility =
                                        View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.llSubmitDeclaracion).visibility =
                                        View.GONE
                        }
                        EVENT_SERVER_MESSAGE_AVISO -> {
                                DialogManager().getBasicDialog(
                                        idiomaUtils.getAviso(idioma),
                                        data.extraData.toString(),
                                        idiomaUtils.getAceptar(idioma),
                                        DialogInterface.OnClickListener { dialog, _ ->
                                                dialog.dismiss()
                                        },
                                        null,
                                        null,
                                        null,
                                        null,
                                        requireContext()
                                ).show()
                        }
                        // The view model has signalled that submission may go ahead, so the dialog
                        // flow starts with puedePresentar forced to true instead of the model's
                        // flag.
                        EVENT_PRESENTAR_DECLARACION_PUEDO_PRESENTAR -> {
                                mostrarDialogoOModal(declaracion, true)
                        }
                        // Needs activeUser to be non-null; every activeUser!! in this branch
                        // throws otherwise. The NIF is the user's when non-empty, else the first
                        // identity's, else "". For example, a user with an empty nif and a first
                        // identity with nif "A" gives "A". The message fills {0} with name and
                        // surname and {1} with that NIF.
                        EVENT_CAMBIOS_GUARDADOS -> {
                                val nifDeclarante = if (activeUser!!.nif.isNotEmpty())
                                        activeUser!!.nif
                                else if (declaracion.datosIdentidad!![0].nif.isNotEmpty())
                                        declaracion.datosIdentidad!![0].nif
                                else ""

                                DialogManager().getBasicDialog(
                                        idiomaUtils.getCambiosGuardados(idioma),
                                        idiomaUtils.getSeHanGuardadoCorrectamente(
                                                idioma
                                        )
                                                .replace("{0}", "${activeUser!!.nombre} ${activeUser!!.apellido}")
                                                .replace("{1}", nifDeclarante),
                                        idiomaUtils.getAceptar(idioma),
                                        DialogInterface.OnClickListener { dialog, _ ->
                                                dialog.dismiss()
                                        },
                                        null,
                                        null,
                                        null,
                                        null,
                                        requireContext()
                                ).show()
                        }
                        // Opens the PDF named by extraData from the app's external files folder
                        // plus "/PDF", the same folder the preview button downloads into.
                        // getExternalFilesDir returns null when shared storage is unavailable, and
                        // the !! then throws.
                        EVENT_SHOW_PDF -> {
                                UrlUtils.showPdf(
                                        data.extraData.toString(),
                                        requireContext(),
                                        idioma,
                                        "",
                                        "${requireContext().getExternalFilesDir(null)!!.absolutePath}/PDF"
                                )
                        }
                        // Each of these listed numeric types opens the generic error dialog, which
                        // receives the type as text.
                        22801, 22803, 22804,
                        22901, 22903, 22904,
                        23001, 23003, 23004,
                        23101, 23103, 23104,
                        23601, 23603, 23604,
                        23701, 23703, 23704,
                        24601, 24603, 24604 -> {
                                DialogManager().getGenericErrorDialog(
                                        requireContext(),
                                        data.type.toString(),
                                        idioma
                                ).show()
                        }
                        else -> super.onSingleEvent(data)
                }
        }

        /**
         * Fills the texts for the current state in three passes. First, one panel's texts are
         * chosen with the same case order as manageVisibilityContent. Second, the declaration type
         * line and the spouse or child texts are set from cualTitular. Third, the shared widgets
         * are filled: participants, bank account, SWIFT, the two switches and the action buttons.
         * Listeners for the modify button, the switches and the account field are attached at the
         * end, after the widgets hold their stored values.
         */
        @SuppressLint("SetTextI18n")
        private fun rellenarTextos(idioma: String) {
                // Binds the setupEvents buttons before any text is set. onNormal calls setupEvents
                // again later.
                setupEvents()
                // The first matching case wins. For example, haPresentado true with
                // quienHaPresentado 3, status "OK" and yaPresentada false matches no case: the
                // first two need 2 or 1, status is not "KO", and the last needs haPresentado
                // false. No panel texts are set, and manageVisibilityContent leaves every panel
                // hidden.
                when {
                        // Reads datosIdentidad[1], so this case needs at least two identities or
                        // it throws. Placeholders: {0} is the spouse word, {1} and {2} are the
                        // second identity's name and NIF, {3} is the tax year. The false arguments
                        // are replace's ignoreCase, so matching is exact.
                        haPresentado && quienHaPresentado == 2 && status == "OK" -> {
                                requireView().findViewById<TextView>(R.id.tvHaPresentadoDeclaracionesPresentadasConyuge).text =
                                        idiomaUtils.getPresentadaConyugeHijo(idioma).replace(
                                                "{0}",
                                                idiomaUtils.getConyuge(idioma),
                                                false
                                        ).replace("{1}", declaracion.datosIdentidad!![1].nombre, false).replace(
                                                "{2}",
                                                declaracion.datosIdentidad!![1].nif,
                                                false
                                        ).replace("{3}", ejercicio, false)
                                requireView().findViewById<TextView>(R.id.tvHaPresentadoDeclaracionesPresentadasConyugeContinuaSesion).text =
                                        idiomaUtils.getPresentadaConyugeHijoContinuaSesion(idioma)
                                requireView().findViewById<MaterialButton>(R.id.mbContinuarSesionPresentadoConyuge).text =
                                        idiomaUtils.getContinuarSesion(idioma)

                                // The same tvConsultarEstadoTramitacion view is also filled in the
                                // yaPresentada case, with identical text.
                                requireView().findViewById<TextView>(R.id.tvConsultarEstadoTramitacion).text =
                                        idiomaUtils.getConsultarEstadoTramitacionConyugeHijo(idioma)
                                                .replace("{0}", idiomaUtils.getConyuge(idioma), false)
                                requireView().findViewById<MaterialButton>(R.id.mbIniciarSesionConyuge).text =
                                        idiomaUtils.getIniciarSesion(idioma)

                                requireView().findViewById<TextView>(R.id.tvContinuarRentaWebConyuge).text =
                                        idiomaUtils.getContinuarRentaWeb(idioma)
                                requireView().findViewById<MaterialButton>(R.id.mbContinuarRentaWebConyuge).text =
                                        idiomaUtils.getContinuarEnRentaWeb(idioma)
                        }
                        haPresentado && quienHaPresentado == 1 && status == "OK" -> {
                                // Uses the first identity. {0} and {1} are its name and NIF, {2}
                                // the tax year.
                                requireView().findViewById<TextView>(R.id.tvHaPresentadoDeclaracionesPresentadas).text =
                                        idiomaUtils.getPresentadaDeclaracionDeclarante(idioma)
                                                .replace("{0}", declaracion.datosIdentidad!![0].nombre, false)
                                                .replace("{1}", declaracion.datosIdentidad!![0].nif, false)
                                                .replace("{2}", ejercicio, false)

                                requireView().findViewById<TextView>(R.id.tvHaPresentadoDeclaracionesPresentadasConsultaYAcceso).text =
                                        idiomaUtils.getPresentadaDeclaracionDeclaranteConsultaYAcceso(
                                                idioma
                                        )
                                requireView().findViewById<MaterialButton>(R.id.mbHaPresentadoDeclaracionesPresentadas).text =
                                        idiomaUtils.getAccederDeclaracionesnPresentadas(idioma)

                                requireView().findViewById<TextView>(R.id.tvHaPresentadoContinuarSesion).text =
                                        idiomaUtils.getContinuarSesionGuardada(idioma)
                                requireView().findViewById<MaterialButton>(R.id.mbHaPresentadoContinuarSesion).text =
                                        idiomaUtils.getContinuarSesion(idioma)

                                requireView().findViewById<TextView>(R.id.tvHaPresentadoRentaWeb).text =
                                        idiomaUtils.getContinuarRentaWeb(idioma)
                                requireView().findViewById<MaterialButton>(R.id.mbHaPresentadoRentaWeb).text =
                                        idiomaUtils.getRentaWebContinuar(idioma)
                        }
                        // Only the buttons and the web texts of this panel are set here. Its
                        // session and status texts are filled from cualTitular further down, and
                        // only for values 2 to 6.
                        yaPresentada -> {

                                requireView().findViewById<MaterialButton>(R.id.mbYaPresentadoContinuarSesion).text =
                                        idiomaUtils.getContinuarSesion(idioma)

                                requireView().findViewById<TextView>(R.id.tvConsultarEstadoTramitacion).text =
                                        idiomaUtils.getConsultarEstadoTramitacionConyugeHijo(idioma)
                                                .replace("{0}", idiomaUtils.getConyuge(idioma), false)
                                // Unlike the other session buttons, this label is upper-cased in
                                // code.
                                requireView().findViewById<MaterialButton>(R.id.mbYaPresentadoIniciarSesion).text =
                                        idiomaUtils.getIniciarSesion(
                                                idioma
                                        ).uppercase()

                                requireView().findViewById<TextView>(R.id.tvYaPresentadoRentaWeb).text =
                                        idiomaUtils.getContinuarRentaWeb(idioma)
                                requireView().findViewById<MaterialButton>(R.id.mbYaPresentadoRentaWeb).text =
                                        idiomaUtils.getRentaWebContinuar(idioma)
                        }
                        // Panel for the "KO" status; {0} in the additional info text is the tax
                        // year.
                        status == "KO" -> {

                                requireView().findViewById<TextView>(R.id.tvAdicionalSvError).text =
                                        idiomaUtils.getAportarInfoAdicionalRenta(idioma)
                                                .replace("{0}", ejercicio, false)
                                requireView().findViewById<MaterialButton>(R.id.mbAdicionalSvError).text =
                                        idiomaUtils.getRentaWebContinuar(idioma)

                                requireView().findViewById<TextView>(R.id.tvAdicionalSvErrorPuedeContinuar).text =
                                        idiomaUtils.getPresentadaConyugeHijoContinuaSesion(idioma)
                                requireView().findViewById<MaterialButton>(R.id.mbAdicionalSvErrorContinuarSesion).text =
                                        idiomaUtils.getContinuarSesion(idioma)
                        }
                        // The only case that fills the editable declaration panel, with region,
                        // cuota, result and, further down, the shared bank account and switch
                        // widgets.
                        !haPresentado && status == "OK" -> {
                                // ComunidadAutonoma
                                requireView().findViewById<TextView>(R.id.tvComunidadAutonoma).text =
                                        idiomaUtils.getComunidadAutonoma(idioma)
                                // For cualTitular 0 the region comes from the last identity,
                                // otherwise from the first. With a single identity both give the
                                // same value; an empty list makes last() and first() throw
                                // NoSuchElementException.
                                if (declaracion.cualTitular == 0) {
                                        requireView().findViewById<TextView>(R.id.tvComunidadAutonomaValue).text =
                                                declaracion.datosIdentidad!!.last().ccaa
                                } else {
                                        requireView().findViewById<TextView>(R.id.tvComunidadAutonomaValue).text =
                                                declaracion.datosIdentidad!!.first().ccaa
                                }
                                // Sets the cuota panels and the payment rows before the result
                                // line below.
                                manageCuotaTextAndVisibility()

                                requireView().findViewById<TextView>(R.id.tvDeclaracionResultadoTitulo).text =
                                        idiomaUtils.getResultadoDeclaracion(idioma).replace(":", "", false)

                                val cuotaFormateada =
                                        declaracion.cuota.replace(".", "", false).replace(",", ".", false)
                                        .toDouble()

                                when {
                                        cuotaFormateada > 0 -> {
                                                // Shows the original formatted cuota with its "+"
                                                // removed. For example "+1.234,56" prints as the
                                                // to-pay label, then "1.234,56 €", in red.
                                                requireView().findViewById<TextView>(R.id.tvDeclaracionResultado).text =
                                                        String.format(
                                                                "%s %s €",
                                                                idiomaUtils.getAingresar(idioma),
                                                                declaracion.cuota.replace("+", "", false)
                                                        )
                                                requireView().findViewById<TextView>(R.id.tvDeclaracionResultado)
                                                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.red_D53231))
                                        }
                                        cuotaFormateada < 0 -> {
                                                // Drops the "-" from the formatted cuota. For
                                                // example "-12,00" prints as the to-refund label,
                                                // then "12,00 €", in green.
                                                requireView().findViewById<TextView>(R.id.tvDeclaracionResultado)
                                                        .text =
                                                        String.format(
                                                                "%s %s €",
                                                                idiomaUtils.getADevolver(idioma),
                                                                declaracion.cuota.replace("-", "", false)
                                                        )
                                                requireView().findViewById<TextView>(R.id.tvDeclaracionResultado)
                                                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.green_008800))
                                        }
                                        else -> {
                                                // A zero result prints the cuota as given, in black.
                                                // The bank account field is hidden because no
                                                // payment or refund needs it.
                                                requireView().findViewById<TextView>(R.id.tvDeclaracionResultado).text =
                                                        String.format(
                                                                "%s €",
                                                                declaracion.cuota
                                                        )
                                                requireView().findViewById<TextView>(R.id.tvDeclaracionResultado)
                                                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.black_000000))
                                                requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).visibility =
                                                        View.GONE
                                                requireView().findViewById<TextInputEditText>(R.id.tietBankAccount).visibility =
                                                        View.GONE
                                        }
                                }
                        }
                }

                // Sets the type line: 0 gives the joint text, every other listed value gives the
                // individual text. For 2 the placeholders use the spouse word and for 3 to 6 the
                // child word, with {1} the first identity's name, {2} nifConyugeOhijo and {3} the
                // tax year. Values outside 0 to 6 leave the type line untouched.
                when (declaracion.cualTitular) {
                        0 -> {
                                requireView().findViewById<TextView>(R.id.tvDeclarationType).text =
                                        idiomaUtils.getDeclaracionConjunta(idioma).replace(":", "", false)
                        }
                        1 -> {
                                requireView().findViewById<TextView>(R.id.tvDeclarationType).text =
                                        idiomaUtils.getDeclaracionIndividual(idioma).replace(":", "", false)
                        }
                        2 -> {
                                requireView().findViewById<TextView>(R.id.tvDeclarationType).text =
                                        idiomaUtils.getDeclaracionIndividual(idioma).replace(":", "", false)
                                requireView().findViewById<TextView>(R.id.tvYaPresentadoContinuarSesion).text =
                                        idiomaUtils.getPresentadaConyugeHijo(idioma).replace(
                                                "{0}",
                                                idiomaUtils.getConyuge(idioma),
                                                false
                                        ).replace("{1}", declaracion.datosIdentidad!![0].nombre, false)
                                                .replace("{2}", nifConyugeOhijo, false)
                                                .replace("{3}", ejercicio, false)

                                requireView().findViewById<TextView>(R.id.tvYaPresentadoContinuarSesionParteDos).text =
                                        idiomaUtils.getPresentadaConyugeHijoContinuaSesion(idioma)

                                requireView().findViewById<TextView>(R.id.tvYaPresentadoConsultarEstado).text =
                                        idiomaUtils.getConsultarEstadoTramitacionConyugeHijo(idioma)
                                                .replace("{0}", idiomaUtils.getConyuge(idioma), false)
                        }
                        3, 4, 5, 6 -> {
                                requireView().findViewById<TextView>(R.id.tvDeclarationType).text =
                                        idiomaUtils.getDeclaracionIndividual(idioma).replace(":", "", false)
                                requireView().findViewById<TextView>(R.id.tvYaPresentadoContinuarSesion).text =
                                        idiomaUtils.getPresentadaConyugeHijo(idioma).replace(
                                                "{0}",
                                                idiomaUtils.getHijo(idioma),
                                                false
                                        ).replace(
                                                "{1}",
                                                declaracion.datosIdentidad!![0].nombre,
                                                false
                                        ).replace("{2}", nifConyugeOhijo, false)
                                                .replace("{3}", ejercicio, false)
                                requireView().findViewById<TextView>(R.id.tvYaPresentadoContinuarSesionParteDos).text =
                                        idiomaUtils.getPresentadaConyugeHijoContinuaSesion(idioma)

                                requireView().findViewById<TextView>(R.id.tvYaPresentadoConsultarEstado).text =
                                        idiomaUtils.getConsultarEstadoTramitacionConyugeHijo(idioma)
                                                .replace(
                                                        "{0}",
                                                        idiomaUtils.getHijo(idioma),
                                                        false
                                                )
                        }
                }

                // Needs datosIdentidad to be non-null; showRvParticipantes throws otherwise.
                showRvParticipantes()

                requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).hint =
                        idiomaUtils.getIban(idioma)

                // Configuración del EditText
                requireView().findViewById<TextInputEditText>(R.id.tietBankAccount).filters =
                        requireView().findViewById<TextInputEditText>(R.id.tietBankAccount).filters +
                                InputFilter.AllCaps() // Agrega el filtro para convertir a mayúsculas automáticamente
                // The stored IBAN is shown upper-cased with the device's default locale.
                requireView().findViewById<TextInputEditText>(R.id.tietBankAccount).setText(
                        declaracion.iban.uppercase(
                                Locale.getDefault()
                        )
                )

                // The SWIFT row is shown only when the declaration has a SWIFT code. This runs
                // after the cuota setup above.
                if (declaracion.swift.isNotEmpty()) {
                        requireView().findViewById<TextView>(R.id.tvSwift).text =
                                idiomaUtils.getSwift(idioma)
                        requireView().findViewById<TextView>(R.id.tvSwiftCode).text = declaracion.swift
                        requireView().findViewById<LinearLayout>(R.id.llSwiftCode).visibility =
                                View.VISIBLE
                } else {
                        requireView().findViewById<LinearLayout>(R.id.llSwiftCode).visibility =
                                View.GONE
                }
                requireView().findViewById<TextView>(R.id.tvAportaciones)
                        .text = idiomaUtils.getAportaciones(idioma).replace(":", "", false)
                requireView().findViewById<TextView>(R.id.tvAvisos).text =
                        idiomaUtils.getAvisos(idioma)
                requireView().findViewById<TextView>(R.id.tvIglesiaCatolica).text =
                        idiomaUtils.getIglesiaCatolica(idioma)
                // The switches are set from the stored flags before their listeners are attached
                // further down, so this initial setting doesn't swap the submit row for the save
                // row.
                if (declaracion.iglesia) {
                        requireView().findViewById<SwitchMaterial>(R.id.smCatholicChurch).isChecked = true
                        requireView().findViewById<TextView>(R.id.tvCatholicChurch).text =
                                idiomaUtils.getSi(idioma)
                } else {
                        requireView().findViewById<TextView>(R.id.tvCatholicChurch).text =
                                idiomaUtils.getNo(idioma)
                }
                requireView().findViewById<TextView>(R.id.tvFinesSociales)
                        .text = idiomaUtils.getFinesSociales(idioma)
                if (declaracion.otrosFines) {
                        requireView().findViewById<SwitchMaterial>(R.id.smSocial).isChecked = true
                        requireView().findViewById<TextView>(R.id.tvSocial).text =
                                idiomaUtils.getSi(idioma)
                } else {
                        requireView().findViewById<SwitchMaterial>(R.id.smSocial).isChecked = false
                        requireView().findViewById<TextView>(R.id.tvSocial).text =
                                idiomaUtils.getNo(idioma)
                }

                requireView().findViewById<MaterialButton>(R.id.mbSubmitDeclaracion).text =
                        idiomaUtils.getPresentarDeclaracion(idioma)
                requireView().findViewById<MaterialButton>(R.id.mbPreviewPdfDeclaracion).text =
                        idiomaUtils.getPrevisualizarPdf(idioma)
                requireView().findViewById<MaterialButton>(R.id.mbDatosFiscales).text =
                        idiomaUtils.getVerDatosFiscales(idioma)
                requireView().findViewById<MaterialButton>(R.id.mbModifyDeclaracion).text =
                        idiomaUtils.getModificarDeclaracionWeb(idioma)


                requireView().findViewById<MaterialButton>(R.id.mbDiscardChangesDeclaracion).text =
                        idiomaUtils.getDescartarCambios(idioma)
                requireView().findViewById<MaterialButton>(R.id.mbSaveChangesDeclaracion).text =
                        idiomaUtils.getGuardar(idioma)

                // Button on click

                requireView().findViewById<MaterialButton>(R.id.mbModifyDeclaracion).onDebouncedClick {
                        // The modify button is bound here instead of in setupEvents; it opens the
                        // web flow in the current language for the current tax year.
                        continuarRentaWeb()
                }

                // From here on, any change of the switch, whether by the user or by the discard
                // handler's reset, updates the yes or no label and replaces the submit row with
                // the save row.
                requireView().findViewById<SwitchMaterial>(R.id.smCatholicChurch)
                        .setOnCheckedChangeListener { _, isChecked ->
                                requireView().findViewById<TextView>(R.id.tvCatholicChurch).text = if (
                                        isChecked
                                ) {
                                        idiomaUtils.getSi(idioma)
                                } else {
                                        idiomaUtils.getNo(idioma)
                                }
                                requireView().findViewById<LinearLayout>(R.id.llSubmitDeclaracion).visibility =
                                        View.GONE
                                requireView().findViewById<LinearLayout>(R.id.llSaveChanges).visibility =
                                        View.VISIBLE
                        }

                requireView().findViewById<SwitchMaterial>(R.id.smSocial)
                        .setOnCheckedChangeListener { _, isChecked ->
                                requireView().findViewById<TextView>(R.id.tvSocial).text = if (isChecked) {
                                        idiomaUtils.getSi(idioma)
                                } else {
                                        idiomaUtils.getNo(idioma)
                                }
                                requireView().findViewById<LinearLayout>(R.id.llSubmitDeclaracion).visibility =
                                        View.GONE
                                requireView().findViewById<LinearLayout>(R.id.llSaveChanges).visibility =
                                        View.VISIBLE
                        }
                // Rebuilt on every call, so the message list matches the current declaration.
                manageLocalMessages(declaracion)

                // Watches the account field. Any change, including text set in code such as the
                // discard handler's reset, clears the field error and swaps the submit row for the
                // save row.
                requireView().findViewById<TextInputEditText>(R.id.tietBankAccount)
                        .addTextChangedListener(object :
                                TextWatcher {
                                override fun onTextChanged(
                                        s: CharSequence?,
                                        start: Int,
                                        before: Int,
                                        count: Int
                                ) {
                                        // Siempre ocultar el error
                                        requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).error =
                                                null
                                        requireView().findViewById<LinearLayout>(R.id.llSubmitDeclaracion).visibility =
                                                View.GONE
                                        requireView().findViewById<LinearLayout>(R.id.llSaveChanges).visibility =
                                                View.VISIBLE

                                        // The SWIFT row is hidden as soon as the account text
                                        // changes. The discard and payment form paths show it
                                        // again from declaracion.swift.
                                        if (declaracion.swift.isNotEmpty()) {
                                                requireView().findViewById<LinearLayout>(R.id.llSwiftCode).visibility =
                                                        View.GONE
                                        }
                                }

                                override fun beforeTextChanged(
                                        s: CharSequence?,
                                        start: Int,
                                        count: Int,
                                        after: Int
                                ) {
                                }

                                override fun afterTextChanged(s: Editable?) {}
                        })
        }

        /**
         * Sets the cuota section from the sign of the parsed cuota, with the same parsing as
         * rellenarTextos. Positive shows the payment rows and decides whether the edit label and
         * the change button appear. Negative shows the refund text, and zero shows the zero-result
         * text, each hiding the other two content blocks.
         */
        private fun manageCuotaTextAndVisibility() {
                val cuotaFormateada =
                        declaracion.cuota.replace(".", "", false).replace(",", ".", false).toDouble()

                when {
                        cuotaFormateada > 0 -> {
                                requireView().findViewById<TextView>(R.id.tvCuotaForma).text =
                                        idiomaUtils.getFormaDeIngreso(idioma)
                                // Cambiar de forma de ingreso (desactivado en unas condiciones concretas)
                                when {
                                        // With accion "PRESENTA_V5" the edit label is always
                                        // shown. Otherwise it is shown only for tipoPago "1", or
                                        // for "2" with fraccionado exactly true. For example,
                                        // accion "" with tipoPago "2" and fraccionado false hides
                                        // it.
                                        accion == "PRESENTA_V5" -> {
                                                requireView().findViewById<TextView>(R.id.tvCuotaEdit).visibility =
                                                        View.VISIBLE
                                        }
                                        declaracion.tipoPago == "1" || (declaracion.tipoPago == "2" && declaracion.fraccionado == true) -> {
                                                requireView().findViewById<TextView>(R.id.tvCuotaEdit).visibility =
                                                        View.VISIBLE
                                        }
                                        else -> {
                                                requireView().findViewById<TextView>(R.id.tvCuotaEdit).visibility =
                                                        View.GONE
                                        }
                                }
                                // Uses the stored payment form, not a pending one, so a redraw
                                // shows the saved choice.
                                updateCuotaViews(declaracion.tipoPago, declaracion.fraccionado)
                                requireView().findViewById<LinearLayout>(R.id.llCuotaContentCero).visibility =
                                        View.GONE
                                requireView().findViewById<LinearLayout>(R.id.llCuotaContentNegativa).visibility =
                                        View.GONE
                                requireView().findViewById<LinearLayout>(R.id.llCuotaContentPositiva).visibility =
                                        View.VISIBLE
                                // The change button shows when both modificar flags are exactly
                                // true. Otherwise it is hidden only for tipoPago "2" with
                                // fraccionado exactly false; a null fraccionado keeps it visible.
                                requireView().findViewById<MaterialButton>(R.id.mbCambiarFormaIngreso).text =
                                        idiomaUtils.getCambiarFormaIngreso(idioma)

                                // Cambiar de forma de ingreso (desactivado en unas condiciones concretas)
                                if (declaracion.modificarFraccionamiento == true && declaracion.modificarDomiciliacion == true) {
                                        requireView().findViewById<MaterialButton>(R.id.mbCambiarFormaIngreso).visibility =
                                                View.VISIBLE
                                } else {
                                        if (declaracion.tipoPago ==
                                                "2" && declaracion.fraccionado == false
                                        ) {
                                                requireView().findViewById<MaterialButton>(R.id.mbCambiarFormaIngreso).visibility =
                                                        View.GONE
                                        } else {
                                                requireView().findViewById<MaterialButton>(R.id.mbCambiarFormaIngreso).visibility =
                                                        View.VISIBLE
                                        }
                                }
                        }
                        // A refund always shows the edit label, whatever accion or payment form is
                        // set.
                        cuotaFormateada < 0 -> {
                                requireView().findViewById<TextView>(R.id.tvCuotaForma).text =
                                        idiomaUtils.getFormaDevolucion(idioma)
                                requireView().findViewById<TextView>(R.id.tvCuotaEdit).visibility =
                                        View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tvCuotaContentNegativa).text =
                                        idiomaUtils.getSolicitudDevolucionTransferencia(idioma)

                                requireView().findViewById<LinearLayout>(R.id.llCuotaContentCero).visibility =
                                        View.GONE
                                requireView().findViewById<LinearLayout>(R.id.llCuotaContentNegativa).visibility =
                                        View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.llCuotaContentPositiva).visibility =
                                        View.GONE
                        }
                        else -> {
                                // A zero result hides the edit label and shows only the
                                // zero-result content.
                                requireView().findViewById<TextView>(R.id.tvCuotaForma).text =
                                        idiomaUtils.getResultadoCero(idioma)
                                requireView().findViewById<TextView>(R.id.tvCuotaContentCero).text =
                                        idiomaUtils.getNegativa(idioma)

                                requireView().findViewById<TextView>(R.id.tvCuotaEdit).visibility =
                                        View.GONE
                                requireView().findViewById<LinearLayout>(R.id.llCuotaContentCero).visibility =
                                        View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.llCuotaContentNegativa).visibility =
                                        View.GONE
                                requireView().findViewById<LinearLayout>(R.id.llCuotaContentPositiva).visibility =
                                        View.GONE
                        }
                }
        }

        /**
         * Shows the payment rows for one of four tipoPago and fraccionado pairs and hides the
         * other three. Any other pair, such as a null tipoPago or a null fraccionado, matches no
         * case and leaves every row as it was. Called with the stored values on redraw and on
         * discard, and with the dialog's pending choice to preview it before saving.
         */
        private fun updateCuotaViews(tipoPago: String?, fraccionado: Boolean?) {
                when {
                        // Single payment from the account, showing the whole cuota. Both the
                        // account field and the SWIFT row (when a code exists) stay visible.
                        tipoPago == "1" && fraccionado == false -> {
                                requireView().findViewById<TextView>(R.id.tvCuotaPositivaDomicNoFrac).text =
                                        String.format(
                                                "%s: %s €",
                                                idiomaUtils.getDomiciliacionDelImporteAIngresar(idioma),
                                                declaracion.cuota
                                        )
                                requireView().findViewById<LinearLayout>(R.id.llCuotaPositivaDomicNoFrac).visibility =
                                        View.VISIBLE
                                if (declaracion.swift.isNotEmpty()) {
                                        requireView().findViewById<LinearLayout>(R.id.llSwiftCode).visibility =
                                                View.VISIBLE
                                } else {
                                        requireView().findViewById<LinearLayout>(R.id.llSwiftCode).visibility =
                                                View.GONE
                                }
                                requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).visibility =
                                        View.VISIBLE
                                requireView().findViewById<TextInputEditText>(R.id.tietBankAccount).visibility =
                                        View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.llCuotaPositivaDomicFracPlazos).visibility =
                                        View.GONE
                                requireView().findViewById<LinearLayout>(R.id.llCuotaPositivaIngFrac).visibility =
                                        View.GONE
                                requireView().findViewById<LinearLayout>(R.id.llCuotaPositivaIngNoFrac).visibility =
                                        View.GONE
                        }
                        // Split payment from the account: pago1 and pago2 are shown as the two
                        // instalment amounts, with the account field visible.
                        tipoPago == "1" && fraccionado == true -> {
                                requireView().findViewById<LinearLayout>(R.id.llCuotaPositivaDomicFracPlazos).visibility =
                                        View.VISIBLE
                                if (declaracion.swift.isNotEmpty()) {
                                        requireView().findViewById<LinearLayout>(R.id.llSwiftCode).visibility =
                                                View.VISIBLE
                                } else {
                                        requireView().findViewById<LinearLayout>(R.id.llSwiftCode).visibility =
                                                View.GONE
                                }
                                requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).visibility =
                                        View.VISIBLE
                                requireView().findViewById<TextInputEditText>(R.id.tietBankAccount).visibility =
                                        View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.llCuotaPositivaDomicNoFrac).visibility =
                                        View.GONE
                                requireView().findViewById<LinearLayout>(R.id.llCuotaPositivaIngFrac).visibility =
                                        View.GONE
                                requireView().findViewById<LinearLayout>(R.id.llCuotaPositivaIngNoFrac).visibility =
                                        View.GONE
                                requireView().findViewById<TextView>(R.id.tvCuotaPositivaDomicFracPlazos).text =
                                        idiomaUtils.getDomiciliacionDelImporteAIngresar(idioma)
                                requireView().findViewById<TextView>(R.id.tvCuotPosDomFracPlzPrimer).text =
                                        String.format(
                                                "%s: %s €",
                                                idiomaUtils.getImportePrimerPlazo(idioma),
                                                declaracion.pago1
                                        )
                                requireView().findViewById<TextView>(R.id.tvCuotPosDomFracPlzSegundo).text =
                                        String.format(
                                                "%s: %s €",
                                                idiomaUtils.getImporteSegundoPlazo(idioma),
                                                declaracion.pago2
                                        )
                        }
                        // Split payment with the first instalment paid by document. The OR keeps
                        // any paint flags already set while adding the underline.
                        tipoPago == "2" && fraccionado == true -> {
                                requireView().findViewById<LinearLayout>(R.id.llCuotaPositivaIngFrac).visibility =
                                        View.VISIBLE
                                if (declaracion.swift.isNotEmpty()) {
                                        requireView().findViewById<LinearLayout>(R.id.llSwiftCode).visibility =
                                                View.VISIBLE
                                } else {
                                        requireView().findViewById<LinearLayout>(R.id.llSwiftCode).visibility =
                                                View.GONE
                                }
                                requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).visibility =
                                        View.VISIBLE
                                requireView().findViewById<TextInputEditText>(R.id.tietBankAccount).visibility =
                                        View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.llCuotaPositivaDomicNoFrac).visibility =
                                        View.GONE
                                requireView().findViewById<LinearLayout>(R.id.llCuotaPositivaDomicFracPlazos).visibility =
                                        View.GONE
                                requireView().findViewById<LinearLayout>(R.id.llCuotaPositivaIngNoFrac).visibility =
                                        View.GONE
                                requireView().findViewById<TextView>(R.id.tvCuotPosIngFracImportePrimer).run {
                                        text = String.format(
                                                "%s: %s €",
                                                idiomaUtils.getImportePrimerPlazo(idioma),
                                                declaracion.pago1
                                        )
                                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                                }
                                requireView().findViewById<TextView>(R.id.tvCuotPosIngFracPrimerDetalle).text =
                                        idiomaUtils.getDocumentoParaIngresarBancoCaja(idioma)
                                requireView().findViewById<TextView>(R.id.tvCuotPosIngFracPrimerSubDetalle).text =
                                        idiomaUtils.getRecuerdeTrasPresentarDeclaracion(idioma)
                                requireView().findViewById<TextView>(R.id.tvCuotPosIngFracImporteSegundo).run {
                                        text = String.format(
                                                "%s: %s €",
                                                idiomaUtils.getImporteSegundoPlazo(idioma),
                                                declaracion.pago2
                                        )
                                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                                }
                                requireView().findViewById<TextView>(R.id.tvCuotPosIngFracSegundoDetalle).text =
                                        idiomaUtils.getDomiciliacionDelImporteAIngresar(idioma)
                        }
                        // Single payment by document: the cuota goes into the document text, and
                        // the account field and SWIFT row are hidden because no account is used.
                        tipoPago == "2" && fraccionado == false -> {
                                requireView().findViewById<LinearLayout>(R.id.llCuotaPositivaIngNoFrac).visibility =
                                        View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.llCuotaPositivaDomicNoFrac).visibility =
                                        View.GONE
                                requireView().findViewById<LinearLayout>(R.id.llCuotaPositivaDomicFracPlazos).visibility =
                                        View.GONE
                                requireView().findViewById<LinearLayout>(R.id.llCuotaPositivaIngFrac).visibility =
                                        View.GONE
                                requireView().findViewById<LinearLayout>(R.id.llSwiftCode).visibility =
                                        View.GONE
                                requireView().findViewById<TextView>(R.id.tvCuotPosIngNoFracDetalle).text =
                                        String.format(
                                                "%s: %s €",
                                                idiomaUtils.getDocumentoParaIngresarBancoCaja(idioma),
                                                declaracion.cuota
                                        )
                                requireView().findViewById<TextView>(R.id.tvCuotPosIngNoFracSubDetalle).text =
                                        idiomaUtils.getRecuerdeTrasPresentarDeclaracion(idioma)
                                requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).visibility =
                                        View.GONE
                                requireView().findViewById<TextInputEditText>(R.id.tietBankAccount).visibility =
                                        View.GONE
                        }
                }
        }

        /**
         * Creates a new layout manager and adapter over datosIdentidad on each call; a null list
         * throws at the !!.
         */
        private fun showRvParticipantes() {
                requireView().findViewById<RecyclerView>(R.id.rvParticipantesDeclaracion).apply {
                        layoutManager = LinearLayoutManager(context)
                        adapter = DeclaracionPendingParticipantesAdapter(
                                declaracion.datosIdentidad!!,
                                context
                        )
                }
        }

        /**
         * Hides all five panels first, so a redraw never leaves an earlier panel visible, and then
         * shows the first panel whose case matches. When no case matches, all five stay hidden.
         */
        private fun manageVisibilityContent() {
                requireView().findViewById<LinearLayout>(R.id.llHaPresentadoConyuge).visibility =
                        View.GONE
                requireView().findViewById<LinearLayout>(R.id.llHaPresentado).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llYaPresentado).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llAdicionalSvError).visibility =
                        View.GONE
                requireView().findViewById<LinearLayout>(R.id.llDeclaracion).visibility = View.GONE

                when {
                        haPresentado && quienHaPresentado == 2 && status == "OK" ->
                                requireView().findViewById<LinearLayout>(R.id.llHaPresentadoConyuge).visibility =
                                        View.VISIBLE
                        haPresentado && quienHaPresentado == 1 && status == "OK" ->
                                requireView().findViewById<LinearLayout>(R.id.llHaPresentado).visibility =
                                        View.VISIBLE
                        yaPresentada -> {
                                requireView().findViewById<LinearLayout>(R.id.llYaPresentado).visibility =
                                        View.VISIBLE
                        }
                        status == "KO" -> {
                                requireView().findViewById<LinearLayout>(R.id.llAdicionalSvError).visibility =
                                        View.VISIBLE
                        }
                        !haPresentado && status == "OK" ->
                                requireView().findViewById<LinearLayout>(R.id.llDeclaracion).visibility =
                                        View.VISIBLE
                }

                // Shown for any cualTitular other than 0. For 0 this method doesn't change the
                // button's visibility.
                if (declaracion.cualTitular != 0) requireView().findViewById<MaterialButton>(R.id.mbDatosFiscales).visibility =
                        View.VISIBLE
        }

        /**
         * Rebuilds the local notices: the container is emptied first so repeated calls don't stack
         * messages. The no-obligation message is added only when obligado is false, and the
         * data-variation message is always added. For example, obligado false gives two TextViews
         * and obligado true gives one.
         */
        private fun manageLocalMessages(declarationModel: DeclaracionModel) {
                val messages = mutableListOf<String>()
                requireView().findViewById<LinearLayout>(R.id.llLocalMessages).removeAllViews()
                if (!declarationModel.obligado) messages.add(
                        idiomaUtils.getMensajeSinObligacionDePresentarActual(
                                idioma
                        )
                )
                messages.add(idiomaUtils.getMensajeVariacionDatosEjercicioActual(idioma))
                messages.forEach {
                        TextView(requireContext()).apply {
                                layoutParams =
                                        LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                        )
                                text = it
                        }.also { requireView().findViewById<LinearLayout>(R.id.llLocalMessages).addView(it) }
                }
        }

        /**
         * Binds every button click with the fields as they are when it runs. The handlers read
         * declaracion and the other fields when clicked, except for the three fiscal data values
         * below, which are computed here.
         */
        private fun setupEvents() {
                // Restores the account text and both switches from declaracion. Those resets fire
                // the account watcher and the switch listeners, which show the save row and hide
                // SWIFT, so the row swap and the SWIFT choice come after them to leave the submit
                // row and the stored SWIFT state on screen.
                requireView().findViewById<MaterialButton>(R.id.mbDiscardChangesDeclaracion).onDebouncedClick {
                        requireView().findViewById<TextInputEditText>(R.id.tietBankAccount).setText(declaracion.iban)
                        if (declaracion.iglesia) {
                                requireView().findViewById<SwitchMaterial>(R.id.smCatholicChurch).isChecked = true
                                requireView().findViewById<TextView>(R.id.tvCatholicChurch)
                                        .text = idiomaUtils.getSi(idioma)
                        } else {
                                requireView().findViewById<SwitchMaterial>(R.id.smCatholicChurch).isChecked = false
                                requireView().findViewById<TextView>(R.id.tvCatholicChurch)
                                        .text = idiomaUtils.getNo(idioma)
                        }
                        if (declaracion.otrosFines) {
                                requireView().findViewById<SwitchMaterial>(R.id.smSocial).isChecked = true
                                requireView().findViewById<TextView>(R.id.tvSocial)
                                        .text = idiomaUtils.getSi(idioma)
                        } else {
                                requireView().findViewById<SwitchMaterial>(R.id.smSocial).isChecked = false
                                requireView().findViewById<TextView>(R.id.tvSocial)
                                        .text = idiomaUtils.getNo(idioma)
                        }
                        // Redraws the stored payment form and then drops any pending dialog
                        // choice, so a later save sends null for both.
                        updateCuotaViews(declaracion.tipoPago, declaracion.fraccionado)
                        tipoPago = null
                        fraccionado = null
                        requireView().findViewById<LinearLayout>(R.id.llSaveChanges).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llSubmitDeclaracion).visibility =
                                View.VISIBLE

                        if (declaracion.swift.isNotEmpty()) {
                                requireView().findViewById<LinearLayout>(R.id.llSwiftCode).visibility =
                                        View.VISIBLE
                        } else {
                                requireView().findViewById<LinearLayout>(R.id.llSwiftCode).visibility =
                                        View.GONE
                        }
                }

                // The rows are swapped back to submit before validation; validarValorIban shows
                // the save row again if the account is rejected.
                requireView().findViewById<MaterialButton>(R.id.mbSaveChangesDeclaracion).onDebouncedClick {
                        requireView().findViewById<LinearLayout>(R.id.llSaveChanges).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llSubmitDeclaracion).visibility =
                                View.VISIBLE
                        updateLocalValues()
                        // A pending choice equal to the stored one is cleared. For example, stored
                        // "1" with false and a dialog pick of "1" with false leaves both pending
                        // values null, so saveChanges sends no payment change.
                        val currentTipoPago = declaracion.tipoPago
                        val currentFraccionado = declaracion.fraccionado

                        if (currentTipoPago == tipoPago && currentFraccionado == fraccionado) {
                                tipoPago = null
                                fraccionado = null
                        }

                        requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).error = null
                        // An account equal to the stored IBAN after trimming and upper-casing is
                        // sent as null and skips validation. For example, stored "AB12" with typed
                        // " ab12 " counts as unchanged. Any difference must pass validarIban
                        // before saveChanges runs.
                        if (declaracion.iban == bankAccount) {
                                bankAccount = null
                                saveChanges()
                        } else {
                                if (validarIban()) saveChanges()
                        }
                }

                requireView().findViewById<MaterialButton>(R.id.mbContinuarSesionPresentadoConyuge).onDebouncedClick {
                        continuarSesion()
                }

                // Goes to the user wallet through the view model, which clears the back stack.
                // iniciarSesion reaches the wallet by a different navigation call.
                requireView().findViewById<MaterialButton>(R.id.mbIniciarSesionConyuge).onDebouncedClick {
                        vm.irUserWalletVaciandoPila()
                }

                requireView().findViewById<MaterialButton>(R.id.mbContinuarRentaWebConyuge).onDebouncedClick {
                        continuarRentaWeb()
                }

                requireView().findViewById<MaterialButton>(R.id.mbHaPresentadoDeclaracionesPresentadas).onDebouncedClick {
                        // Sends the screen's origin, tax year, user, title and element id to the
                        // processing status screen, clearing the back stack.
                        vm.irEstadoTramitacionVaciandoPila(
                                tipoOrigen,
                                ejercicio,
                                activeUser,
                                title,
                                idElemento
                        )
                }

                requireView().findViewById<MaterialButton>(R.id.mbHaPresentadoContinuarSesion).onDebouncedClick {
                        continuarSesion()
                }

                requireView().findViewById<MaterialButton>(R.id.mbHaPresentadoRentaWeb).onDebouncedClick {
                        continuarRentaWeb()
                }

                requireView().findViewById<MaterialButton>(R.id.mbPreviewPdfDeclaracion).onDebouncedClick {
                        // Downloads into the app's external files folder plus "/PDF" with an empty
                        // file name. getExternalFilesDir can return null when storage is
                        // unavailable, and the !! then throws.
                        vm.downloadPdf(
                                ejercicio = ejercicio,
                                timeSES = timeSES,
                                ruta = "${requireContext().getExternalFilesDir(null)!!.absolutePath}/PDF",
                                fileName = "",
                                activeUser = activeUser,
                                tipoOrigen = tipoOrigen,
                                cookiesWww6Conyuge = cookiesWww6Conyuge,
                                context = requireContext(),
                                idElemento = idElemento,
                                accion = accion,
                                declaracionModel = declaracion
                        )
                }

                // Picks how to submit. A single payment by document, or a cuota written "0,00"
                // without payment from the account or a split document payment, submits at once.
                // Any other case needs a non-blank account field first, otherwise a dialog offers
                // to focus the field. Only thousands dots are removed here, so the zero test
                // compares the text "0,00".
                requireView().findViewById<MaterialButton>(R.id.mbSubmitDeclaracion).onDebouncedClick {
                        val cuotaFormateada = declaracion.cuota.replace(".","", false)

                        when {
                                // Ingreso no fraccionado: la cuenta bancaria no se muestra
                                declaracion.tipoPago == "2" && declaracion.fraccionado == false -> {
                                        mostrarDialogoOModal(declaracion, declaracion.puedePresentar)
                                }
                                // El resultado es cero y no hay domiciliación ni fraccionamiento
                                cuotaFormateada == "0,00" && cuotaFormateada.replace(",",".", false).toDouble() >= 0.0 &&
                                (declaracion.tipoPago != "1" && !(declaracion.tipoPago == "2" && declaracion.fraccionado == true)) -> {
                                        mostrarDialogoOModal(declaracion, declaracion.puedePresentar)
                                }

                                else -> {
                                    // La cuenta bancaria tiene contenido, se ha introducido un numero de cuenta
                                    if (requireView().findViewById<TextInputEditText>(R.id.tietBankAccount).text.toString().trim().isNotEmpty()) {
                                        // Checks the text on screen, not the saved bankAccount, so
                                        // an account typed but not yet saved still allows
                                        // submission.
                                        mostrarDialogoOModal(declaracion, declaracion.puedePresentar)
                                    } else {
                                        // Sin cuenta bancaria: avisar para que se incluya
                                        DialogManager().getBasicDialog(
                                                idiomaUtils.getAviso(idioma),
                                                idiomaUtils.getIncluirCuentaBancariaInfo(idioma),
                                                idiomaUtils.getIncluirCuentaBancaria(idioma),
                                                DialogInterface.OnClickListener { _, _ ->
                                                        requireView().findViewById<TextInputEditText>(R.id.tietBankAccount).requestFocus()
                                                        // Focuses the account field and asks the input
                                                        // method to show the keyboard for it.
                                                        requireView().findViewById<TextInputEditText>(R.id.tietBankAccount).isFocusableInTouchMode =
                                                                true
                                                        val imm =
                                                                requireContext().getSystemService(
                                                                        Context.INPUT_METHOD_SERVICE
                                                                )
                                                                        as InputMethodManager
                                                        imm.showSoftInput(
                                                                requireView().findViewById<TextInputEditText>(R.id.tietBankAccount),
                                                                InputMethodManager.SHOW_FORCED
                                                        )
                                                },
                                                null,
                                                null,
                                                idiomaUtils.getCancelar(idioma),
                                                DialogInterface.OnClickListener { dialog, _ ->
                                                        dialog.dismiss()
                                                },
                                                requireContext()
                                        ).show()
                                    }
                                }
                        }
                }

                requireView().findViewById<MaterialButton>(R.id.mbYaPresentadoContinuarSesion).onDebouncedClick {
                        continuarSesion()
                }

                requireView().findViewById<MaterialButton>(R.id.mbAdicionalSvErrorContinuarSesion).onDebouncedClick {
                        continuarSesion()
                }

                requireView().findViewById<MaterialButton>(R.id.mbYaPresentadoRentaWeb).onDebouncedClick {
                        continuarRentaWeb()
                }

                requireView().findViewById<MaterialButton>(R.id.mbYaPresentadoIniciarSesion).onDebouncedClick {
                        iniciarSesion()
                }

                requireView().findViewById<MaterialButton>(R.id.mbAdicionalSvError).onDebouncedClick {
                        continuarRentaWeb()
                }

                // These three values are captured once, when setupEvents runs, from declaracion as
                // it is at that moment. For cualTitular 2 to 6, the NIF and name come from
                // datosIdentidad[0] and the surname is empty. A null list yields "", but an empty
                // list makes get(0) throw. For any other cualTitular the NIF is empty and the name
                // and surname come from activeUser, or are empty when there is no active user.
                val nifDatosFiscales =
                        if (
                                declaracion.cualTitular == 2 || declaracion.cualTitular == 3 ||
                                declaracion.cualTitular == 4 || declaracion.cualTitular == 5 || declaracion.cualTitular == 6
                        ) {
                                declaracion.datosIdentidad?.get(0)?.nif ?: ""
                        } else {
                                ""
                        }

                val nombreDatosFiscales =
                        if (
                                declaracion.cualTitular == 2 || declaracion.cualTitular == 3 ||
                                declaracion.cualTitular == 4 || declaracion.cualTitular == 5 || declaracion.cualTitular == 6
                        ) {
                                declaracion.datosIdentidad?.get(0)?.nombre ?: ""
                        } else {
                                activeUser?.nombre ?: ""
                        }

                val apellidoDatosFiscales =
                        if (
                                declaracion.cualTitular == 2 || declaracion.cualTitular == 3 ||
                                declaracion.cualTitular == 4 || declaracion.cualTitular == 5 || declaracion.cualTitular == 6
                        ) {
                                ""
                        } else {
                                activeUser?.apellido ?: ""
                        }
                // Sends the fiscal data request with a fixed origin, an empty title and all three
                // access flags true, using the values computed above.
                requireView().findViewById<MaterialButton>(R.id.mbDatosFiscales).onDebouncedClick {
                        vm.manageActionDatosFiscales(
                                tipoOrigen = "declaracionPendingSubmitted",
                                ejercicio = ejercicio,
                                activeUser = activeUser,
                                title = "",
                                ejercicioCasilla = false,
                                habilitadoClave = true,
                                habilitadoCertificado = true,
                                habilitadoRef = true,
                                cualTitular = declaracion.cualTitular,
                                nifConyugeOHijo = nifDatosFiscales,
                                nombreConyugeOHijo = nombreDatosFiscales,
                                apellidosConyugeOHijo = apellidoDatosFiscales
                        )
                }

                // Captures the on-screen values and clears the account error. The payment form
                // dialog opens only when the account is unchanged or valid; the || short-circuits,
                // so validation runs only for a changed account.
                requireView().findViewById<MaterialButton>(R.id.mbCambiarFormaIngreso).onDebouncedClick {
                        updateLocalValues()
                        requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).error = null
                        if (declaracion.iban == bankAccount ||
                                validarIban()) {
                                val dialogFragment = FormaIngresoDialogFragment().apply {
                                        // Null modificar flags are passed to the dialog as false.
                                        setData(
                                                FormaIngresoDialogData(
                                                        idioma,
                                                        declaracion.modificarFraccionamiento ?: false,
                                                        declaracion.modificarDomiciliacion ?: false
                                                )
                                        )

                                        setCallback(
                                                object : IFormaIngresoDialogCallback {
                                                        override fun onFormaIngresoSelected(
                                                                nuevoTipoPago: String,
                                                                nuevoFraccionado: Boolean
                                                        ) {
                                                                // Qualified with the fragment label because inside
                                                                // apply the dialog fragment is the closer implicit
                                                                // receiver, so unqualified requireView or
                                                                // updateCuotaViews calls would not reach this
                                                                // fragment. The choice is only stored and previewed;
                                                                // nothing is saved until the save button runs.
                                                                this@DeclaracionPendingSubmittedFragment.tipoPago = nuevoTipoPago
                                                                this@DeclaracionPendingSubmittedFragment.fraccionado = nuevoFraccionado
                                                                this@DeclaracionPendingSubmittedFragment.updateCuotaViews(
                                                                        nuevoTipoPago,
                                                                        nuevoFraccionado
                                                                )
                                                                this@DeclaracionPendingSubmittedFragment.requireView()
                                                                        .findViewById<LinearLayout>(R.id.llSubmitDeclaracion).visibility =
                                                                        View.GONE
                                                                this@DeclaracionPendingSubmittedFragment.requireView()
                                                                        .findViewById<LinearLayout>(R.id.llSaveChanges).visibility =
                                                                        View.VISIBLE
                                                                // Unqualified, so it dismisses the dialog fragment
                                                                // that is the apply receiver.
                                                                dismiss()
                                                        }
                                                        // Closes the dialog without touching any pending
                                                        // choice from an earlier selection.
                                                        override fun onDiscardChanges() {
                                                                dismiss()
                                                        }
                                                }
                                        )
                                }
                                dialogFragment.show(
                                        requireActivity().supportFragmentManager,
                                        "FormaIngresoDialogFragment"
                                )
                        }
                }
        }

        /**
         * Copies the on-screen edits into the fields that saveChanges sends. The account text is
         * trimmed at both ends and upper-cased, but inner spaces stay: " ab 12 " becomes "AB 12".
         * Each switch becomes "1" when on and "-1" when off.
         */
        private fun updateLocalValues() {
                bankAccount = requireView().findViewById<TextInputEditText>(R.id.tietBankAccount).text.toString()
                        .trim().uppercase()
                catholicChurch = if (requireView().findViewById<SwitchMaterial>(R.id.smCatholicChurch).isChecked) {
                        "1"
                } else {
                        "-1"
                }
                social =
                        if (!requireView().findViewById<SwitchMaterial>(R.id.smSocial).isChecked) "-1"
                        else "1"
        }

        /**
         * For PRESENTA_V5, an account is required only when the cuota is non-zero and either a
         * refund or paid from the account (tipoPago "1", or "2" split). Otherwise the check
         * passes. For example, cuota "150,00" with tipoPago "2" and fraccionado false returns true
         * without checking. Any other accion always checks the account value.
         */
        private fun validarIban() : Boolean {
                if (accion == "PRESENTA_V5") {
                        val cuota = declaracion.cuota.replace(".", "", false).replace(",", ".", false).toDouble()
                        // Con cuota cero o ingreso sin fraccionar no se exige cuenta bancaria
                        return if (cuota != 0.0 &&
                                (cuota < 0.0 ||
                                declaracion.tipoPago == "1" ||
                                (declaracion.tipoPago == "2" && declaracion.fraccionado == true)))
                                validarValorIban()
                        else true
                } else {
                      return validarValorIban()
                }
        }

        /**
         * On rejection it sets the field error and shows the save row again, so the edits stay
         * pending. An empty account gets the empty message; a non-empty one failing
         * isValidBankAccountFormat gets the format message.
         */
        private fun validarValorIban() : Boolean {
                when {
                        bankAccount.isNullOrEmpty() -> {
                                requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).error =
                                        idiomaUtils.getMensajeCuentaBancariaVacia(idioma)
                                requireView().findViewById<LinearLayout>(R.id.llSaveChanges).visibility =
                                        View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.llSubmitDeclaracion).visibility =
                                        View.GONE
                                return false
                        }
                        // Reached only when bankAccount is non-null and non-empty, because the
                        // first case catches both.
                        !isValidBankAccountFormat(bankAccount!!) -> {
                                requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).error =
                                        idiomaUtils.getMensajeErrorCuentaEspanola(idioma)
                                requireView().findViewById<LinearLayout>(R.id.llSaveChanges).visibility =
                                        View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.llSubmitDeclaracion).visibility =
                                        View.GONE
                               return false
                        }
                        else -> {
                               return true
                        }
                }
        }

        /**
         * Sends the declaration and the local edits to the view model. bankAccount, tipoPago and
         * fraccionado are null when the save handler found them equal to the stored values.
         */
        private fun saveChanges() {
                vm.saveChanges(
                        declaracionModel = declaracion,
                        ejercicio = ejercicio,
                        cualTitular = declaracion.cualTitular,
                        timeSES = timeSES,
                        bankAccount = bankAccount,
                        catholicChurch = catholicChurch,
                        social = social,
                        nifConyugeOHijo = nifConyugeOhijo,
                        idsadicionales = cookiesIdAdicional,
                        isWww6Domain = isWww6Domain,
                        activeUser = activeUser,
                        avisosBanner = avisosBanner,
                        position = position,
                        tipoOrigen = tipoOrigen,
                        cookiesWww6Conyuge = cookiesWww6Conyuge,
                        context = requireContext(),
                        idElemento = idElemento,
                        accion = accion,
                        tipoPago = tipoPago,
                        fraccionado = fraccionado
                )
        }

        /**
         * Chooses the submission dialog call from accion. For PRESENTA_V4 and PRESENTA_V5 the NIF
         * is derived from the identities. cualTitular 0 with at least two identities uses the
         * second one's NIF, for example [A, B] gives B's NIF. cualTitular 2 uses the first
         * identity's NIF, or "" for an empty list, and every other case gives "". The other call
         * uses nifConyugeOhijo from the state.
         */
        private fun mostrarDialogoOModal(declaracion: DeclaracionModel, puedePresentar: Boolean) {
                if (accion == "PRESENTA_V4" || accion == "PRESENTA_V5") {
                        val nif =
                                when {
                                        declaracion.cualTitular == 0 &&
                                                declaracion.datosIdentidad != null &&
                                                declaracion.datosIdentidad!!.size > 1 -> {
                                                declaracion.datosIdentidad!![1].nif
                                        }
                                        declaracion.cualTitular == 2 &&
                                                declaracion.datosIdentidad != null -> {
                                                if (declaracion.datosIdentidad!!.isNotEmpty())
                                                        declaracion.datosIdentidad!![0].nif
                                                else ""
                                        }
                                        else -> ""
                                }
                        vm.llamarmostrarDialogoOmodal_10_4_1V4(
                                idioma = idioma,
                                nifConyugeOHijo = nif,
                                puedePresentar = puedePresentar,
                                context = requireContext(),
                                idsAdicionales = cookiesIdAdicional,
                                ejercicio = ejercicio,
                                timeSES = timeSES,
                                activeUser = activeUser,
                                declaraciones = declaraciones,
                                idElemento = idElemento,
                                tipoOrigen = tipoOrigen,
                                cookiesWww6Conyuge = cookiesWww6Conyuge,
                                declaracion = declaracion,
                                payType = payType
                        )
                } else {
                        vm.llamarmostrarDialogoOmodal_10_4_1(
                                idioma = idioma,
                                nifConyugeOHijo = nifConyugeOhijo,
                                puedePresentar = puedePresentar,
                                context = requireContext(),
                                idsAdicionales = cookiesIdAdicional,
                                ejercicio = ejercicio,
                                timeSES = timeSES,
                                activeUser = activeUser,
                                declaraciones = declaraciones,
                                idElemento = idElemento,
                                tipoOrigen = tipoOrigen,
                                cookiesWww6Conyuge = cookiesWww6Conyuge,
                                declaracion = declaracion,
                                payType = payType
                        )
                }
        }

        private fun continuarRentaWeb() {
                // Opens the web flow with the current language and tax year through the view
                // model.
                vm.abrirRentaWebLogado(idioma, ejercicio)
        }

        private fun iniciarSesion() {
                // Clears the stack up to the user wallet, whose state carries only the language.
                navigate(
                        HomeNavigator.Navigation.GlobalToUserWalletClearTop(
                                UserWalletState(idiomaApp = idioma)
                        )
                )
        }

        private fun continuarSesion() {
                // Goes back as a system back press would.
                requireActivity().onBackPressed()
        }

        /**
         * When the view model reports it, the submit row is shown and the save row hidden. When it
         * reports false, the rows keep whatever state the earlier steps left.
         */
        private fun repintar() {
                if (vm.getButtonsPresentaDeclaracion()) {
                        requireView().findViewById<LinearLayout>(R.id.llSaveChanges).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llSubmitDeclaracion).visibility = View.VISIBLE
                }
        }

}
