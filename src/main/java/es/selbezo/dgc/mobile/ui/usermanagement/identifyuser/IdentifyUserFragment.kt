/*
 * Collects a NIF or NIE plus either a date or a support number, checks the NIF's shape as it is
 * typed, and hands the values to IdentifyUserViewModel. It also offers certificate and
 * electronic-DNI alternatives, and shows dialogs for events the view model emits.
 * onInitializedWithToolbarsManagement stores the view model and wires every listener through
 * setupViews. onNormal copies the state's fields into this fragment and relabels the screen. Each
 * NIF edit runs controlarCambiosNIF, which shows, hides, enables or dims the date and support
 * fields and pushes the trimmed values back with updateStateData. The Continue button validates
 * through continuarIdentificacion and returns the copied state fields unchanged to
 * onContinueClicked.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.identifyuser

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.res.Resources
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.babel.cdm.components.common.LoggerUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.InputFilterNIF
import es.selbezo.dgc.commons.utils.NifUtils
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.domain.model.MapaCertificadosModel
import es.selbezo.dgc.mobile.EVENT_ANIADIR_USUARIO_A_PARTIR_DE_CERTIFICADO
import es.selbezo.dgc.mobile.EVENT_ASK_BIRTHDAY_DNI
import es.selbezo.dgc.mobile.EVENT_ASK_BIRTHDAY_NIE
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_DIALOG_USER_ALREADY_IN_DB
import es.selbezo.dgc.mobile.EVENT_SHOW_MODAL_SELECCION_CERTIFICADO
import es.selbezo.dgc.mobile.EVENT_USER_ALREADY_IN_DB
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.manager.adapter.SeleccionCertificadoAdapter
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.IdentifyUserState
import es.selbezo.dgc.mobile.ui.dialog.activadoenclavepin.ActivadoEnClavePinDialogData
import es.selbezo.dgc.mobile.ui.dialog.activadoenclavepin.ActivadoEnClavePinDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.activadoenclavepin.IActivadoEnClavePinDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.noactivadoenclave.INoActivadoEnClaveDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.noactivadoenclave.NoActivadoEnClaveDialogData
import es.selbezo.dgc.mobile.ui.dialog.noactivadoenclave.NoActivadoEnClaveDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.noregistradoenclave.NoRegistradoEnClaveDialogData
import es.selbezo.dgc.mobile.ui.dialog.noregistradoenclave.NoRegistradoEnClaveDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.ISeleccionCertificadoDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.SeleccionCertificadoDialogData
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.SeleccionCertificadoDialogFragment
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.DeviceUtils
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.kodein.di.generic.instance

/**
 * Screen for identifying a user by NIF/NIE. It is driven by IdentifyUserState through the base
 * class's onNormal, onSingleEvent, onError and onLoading hooks.
 */
class IdentifyUserFragment :
    BaseToolbarsFragment<IdentifyUserState, IdentifyUserViewModel, HomeNavigator.Navigation>() {
    /**
     * The state class's fully qualified name serves as the key the base class uses to find the
     * incoming state.
     */
    override val inputStateKey = IdentifyUserState::class.java.name

    /**
     * Resolved through Kodein. Most calls go through vm, which onInitializedWithToolbarsManagement
     * points at the instance handed in by the base class.
     */
    override val viewModelSeed by instance<IdentifyUserViewModel>()
    override val navigator: HomeNavigator by instance()
    /**
     * Language code passed to every IdiomaUtils lookup. It stays "es" until onNormal overwrites it
     * with data.idiomaApp.
     */
    var idioma = "es"
    /**
     * Must be assigned before any listener or event handler runs, since they all call through it.
     * Reading a lateinit property before assignment throws.
     */
    lateinit var vm: IdentifyUserViewModel
    /**
     * This field and the ones down to timeSES are copied from the state in onNormal. They are only
     * read again when continuarIdentificacion forwards them to onContinueClicked.
     */
    private var continueToSubmitDeclaration: Boolean = false
    private var declaraciones: List<DeclaracionModel> = arrayListOf()
    private var payType: String = ""
    private var idElemento = ""
    private var declaracion: DeclaracionModel = DeclaracionModel()
    private var ejercicio = ""
    private var accion = ""
    private var timeSES = ""
    /**
     * Set by the EVENT_ASK_BIRTHDAY_DNI and EVENT_ASK_BIRTHDAY_NIE events, always one true and the
     * other false. Each is sent to the view model as "X" when true and "" when false. Within this
     * class they change only in those two events.
     */
    var errorDniAzul = false
    var errorNieAzul = false
    /**
     * When the state sets this to false, onNormal hides the certificate button.
     */
    private var habilitadoCertificado = true

    /**
     * Assigned each time EVENT_SHOW_MODAL_SELECCION_CERTIFICADO arrives. The adapter and dialog
     * callbacks dismiss it through this field.
     */
    private lateinit var seleccionCertificadoDialog: SeleccionCertificadoDialogFragment
    override fun getFragmentLayout(): Int = R.layout.fragment_identify_user

    /**
     * Copied from state, never read here except when passed on to onContinueClicked.
     */
    private var cualTitular: Int = 0
    /**
     * Chooses between the two text sets in rellenarTextos. It also gates the llCertificado block
     * and is passed into the dialog data.
     */
    private var tenemosTitular: Boolean = false
    private var isConyugeHijo: Boolean = false
    private var idiomaUtils = IdiomaUtils()
    /**
     * Created in setupViews and updated by each date pick. Because of this, the picker reopens on
     * the last chosen day rather than today.
     */
    private lateinit var calendar: Calendar
    /**
     * Holds the certificate picked in the selection dialog, with its variante overwritten.
     * EVENT_ANIADIR_USUARIO_A_PARTIR_DE_CERTIFICADO reads it, so that event is only valid after a
     * non-expired certificate has been chosen.
     */
    private lateinit var certificadoSeleccionado: DatosCertificadoModel
    /**
     * Entry point from the base class once the view model and toolbar view model exist. It stores
     * the view model and then installs the listeners, which rely on it.
     */
    override fun onInitializedWithToolbarsManagement(
        viewModel: IdentifyUserViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
        setupViews()
    }

    /**
     * Sets an app bar titled with getAnadirUsuario whose action icons are all hidden and with no
     * back callback. It also turns the bottom navigation off. onNormal calls it on every state, so
     * the bar is reapplied after each update.
     */
    private fun initializeToolbar() {
        (activity as MainActivity).setupAppBar(
            ToolbarModel(
                visibility = true,
                isFirstLevelScreen = false,
                title = idiomaUtils.getAnadirUsuario(idioma),
                activeUserVisibility = false,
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
        (activity as MainActivity).setupBottomNavigation(false, -1)
    }

    /**
     * Runs for every normal state. It refreshes texts first, then copies the state into fields and
     * adjusts the views, so the labels set by rellenarTextos may be overridden by the NIF checks
     * below.
     */
    override fun onNormal(data: IdentifyUserState) {
        idioma = data.idiomaApp
        tenemosTitular = data.tenemosTitular
        rellenarTextos(idioma, tenemosTitular)
        // disableNif is compared with true, so a null value leaves the NIF field editable. When
        // set, the error and end icon are removed and the input is disabled, which keeps a NIF
        // fixed by the caller from being edited.
        if (data.disableNif == true) {
            requireView().findViewById<TextInputLayout>(R.id.tilNif).error = null
            requireView().findViewById<TextInputLayout>(R.id.tilNif).endIconMode =
                TextInputLayout.END_ICON_NONE
            requireView().findViewById<TextInputEditText>(R.id.tietNif).isEnabled =
                false
        }
        continueToSubmitDeclaration = data.continueToSubmitDeclaration
        ejercicio = data.ejercicio
        accion = data.accion
        idElemento = data.idElemento
        declaraciones = data.declaraciones
        payType = data.payType
        timeSES = data.timeSES
        cualTitular = data.cualTitular
        declaracion = data.declaracion
        habilitadoCertificado = data.habilitadoCertificado
        isConyugeHijo = data.isConyugeHijo
        // Only ever hides the button. A later state with habilitadoCertificado true does not make
        // it visible again here.
        if (!habilitadoCertificado) {
            requireView().findViewById<MaterialButton>(R.id.mbActivarConCertificado).visibility =
                View.GONE
        }
        // With a stored NIF, the field is refilled and its checks rerun so the date and support
        // fields match it. Without one, the date field stays disabled at 0.75 alpha until a valid
        // NIF is typed.
        if (data.nif != "") {
            //Restauramos el NIF guardado en el estado
            requireView().findViewById<TextInputEditText>(R.id.tietNif).setText(data.nif)
            controlarCambiosNIF()
        } else {
            requireView().findViewById<TextInputLayout>(R.id.tilNifDate).isEnabled = false
            requireView().findViewById<TextInputLayout>(R.id.tilNifDate).alpha = 0.75f
        }
        //Solo mostramos las opciones de alta cuando tenemos titular y no hay una acción indicada
        if (tenemosTitular && accion.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.llCertificado).visibility =
                View.VISIBLE
        }
        initializeToolbar()
    }

    /**
     * Recomputes the NIF field's side effects from its current text. Below 9 characters it resets
     * and dims the date field and hides the support field. At exactly 9 it picks DNI, NIE or
     * error. Longer text matches neither branch, and only the sync at the end runs.
     */
    private fun controlarCambiosNIF() {
        // The !! relies on an EditText never returning null text, and this call holds that
        // assumption in both comparisons.
        if (requireView().findViewById<TextInputEditText>(R.id.tietNif).text!!.length < 9) {
            //NIF incompleto
            requireView().findViewById<TextInputLayout>(R.id.tilNif).error = null
            requireView().findViewById<TextInputLayout>(R.id.tilNifDate).visibility =
                View.VISIBLE
            requireView().findViewById<TextInputLayout>(R.id.tilNifDate).hint =
                idiomaUtils.getFechaDniNumeroSoporte(idioma)
            // tietNifDate has no watcher, so clearing it triggers nothing. Clearing tietNifSupport
            // on the next lines fires its watcher, which calls updateStateData.
            requireView().findViewById<TextInputEditText>(R.id.tietNifDate).setText("")
            requireView().findViewById<TextInputLayout>(R.id.tilNifSupport).visibility =
                View.GONE
            requireView().findViewById<TextInputEditText>(R.id.tietNifSupport).setText("")
            requireView().findViewById<TextView>(R.id.tvExplicacionFecha).visibility =
                View.GONE
            requireView().findViewById<TextInputLayout>(R.id.tilNifDate).isEnabled = false
            requireView().findViewById<TextInputLayout>(R.id.tilNifDate).alpha = 0.75f
            val nif = requireView().findViewById<TextInputEditText>(R.id.tietNif).text.toString()
            if (nif.isNotEmpty()) {
                // Example: "1234567Z" has 8 characters, starts with a digit and ends with a
                // letter, so its rellenarConCeros form is tested. Input starting with a letter,
                // such as a NIE prefix, is never padded here.
                if (nif[0].isDigit() and nif.last().isLetter()) {
                    if (NifUtils.checkCorrectNIF(NifUtils.rellenarConCeros(nif))) {
                        // setText fires the NIF watcher from setupViews, so controlarCambiosNIF
                        // runs again on the new text before this outer call continues to the sync
                        // at the end.
                        requireView().findViewById<TextInputEditText>(R.id.tietNif)
                            .setText(NifUtils.rellenarConCeros(nif))
                    }
                }
            }
        } else if (requireView().findViewById<TextInputEditText>(R.id.tietNif).text!!.length == 9) {
            //NIF completo, comprobamos su estructura para ver si es un id correcto
            if (NifUtils.checkCorrectDNI(requireView().findViewById<TextInputEditText>(R.id.tietNif).text.toString())) {
                //Es un DNI, permitimos introducir la fecha
                requireView().findViewById<TextInputLayout>(R.id.tilNif).error = null
                // A text accepted by checkCorrectDNI that starts with K or L asks for a birth date
                // with no explanation link. Any other accepted DNI asks for the DNI date and shows
                // the tappable tvExplicacionFecha.
                val primeraLetra = requireView().findViewById<TextInputEditText>(R.id.tietNif).text.toString()[0].toString()
                if (primeraLetra in arrayOf("K", "L")) {
                    requireView().findViewById<TextInputLayout>(R.id.tilNifDate).hint =
                        idiomaUtils.getFechaDeNacimiento(idioma)
                    requireView().findViewById<TextView>(R.id.tvExplicacionFecha).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<TextInputLayout>(R.id.tilNifDate).hint =
                        idiomaUtils.getFechaDni(idioma)
                    requireView().findViewById<TextView>(R.id.tvExplicacionFecha).setText(
                        idiomaUtils.getMensajeObtenerFechaDNI(idioma)
                    )
                    requireView().findViewById<TextView>(R.id.tvExplicacionFecha).visibility =
                        View.VISIBLE
                }
                // The date field is re-enabled and brought to full opacity because the incomplete
                // branch and the error branch both leave it disabled at 0.75.
                requireView().findViewById<TextInputLayout>(R.id.tilNifDate).isEnabled = true
                requireView().findViewById<TextInputLayout>(R.id.tilNifDate).visibility =
                    View.VISIBLE
                requireView().findViewById<TextInputLayout>(R.id.tilNifDate).alpha = 1.0f
                requireView().findViewById<TextInputEditText>(R.id.tietNifDate).alpha = 1.0f
                requireView().findViewById<TextInputLayout>(R.id.tilNifSupport).visibility =
                    View.GONE
                // Clearing focus and hiding the keyboard once the 9th valid character is typed
                // makes the date or support field the next thing the user touches.
                requireView().findViewById<TextInputEditText>(R.id.tietNif).clearFocus()
                hideKeyboard()
            } else if (NifUtils.checkCorrectNIE(requireView().findViewById<TextInputEditText>(R.id.tietNif).text.toString())) {
                //Es un NIE. Si empieza por M se pide la fecha de nacimiento; si no, el número de soporte
                requireView().findViewById<TextInputLayout>(R.id.tilNif).error = null
                // Example: a valid NIE starting with M shows the enabled date field and hides the
                // support field. Any other valid NIE hides the date field, shows tilNifSupport and
                // dims the date views to 0.5.
                if (requireView().findViewById<TextInputEditText>(R.id.tietNif).text.toString()[0].toString() == "M") {
                    //Caso con fecha de nacimiento sin número de soporte
                    requireView().findViewById<TextInputLayout>(R.id.tilNifDate).hint =
                        idiomaUtils.getFechaDeNacimiento(idioma)
                    requireView().findViewById<TextInputLayout>(R.id.tilNifDate).isEnabled =
                        true
                    requireView().findViewById<TextInputLayout>(R.id.tilNifDate).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextInputLayout>(R.id.tilNifDate).alpha = 1.0f
                    requireView().findViewById<TextInputEditText>(R.id.tietNifDate).alpha =
                        1.0f
                    requireView().findViewById<TextInputLayout>(R.id.tilNifSupport).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.tvExplicacionFecha).setText(
                        idiomaUtils.getMensajeObtenerFechaNIE(idioma)
                    )
                    requireView().findViewById<TextView>(R.id.tvExplicacionFecha).visibility =
                        View.VISIBLE
                } else {
                    //Caso con número de soporte sin fecha de nacimiento
                    requireView().findViewById<TextInputLayout>(R.id.tilNifDate).visibility =
                        View.GONE
                    requireView().findViewById<TextInputLayout>(R.id.tilNifSupport).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvExplicacionFecha).setText(
                        idiomaUtils.getMensajeObtenerFechaNIE(idioma)
                    )
                    requireView().findViewById<TextView>(R.id.tvExplicacionFecha).visibility =
                        View.VISIBLE
                    // Dims the date views only when they are not already at 0.5, so repeated
                    // passes through this branch leave the same alpha.
                    if (requireView().findViewById<TextInputLayout>(R.id.tilNifDate).alpha.toDouble() != 0.5) {
                        requireView().findViewById<TextInputLayout>(R.id.tilNifDate).alpha =
                            0.5f
                        requireView().findViewById<TextInputEditText>(R.id.tietNifDate).alpha =
                            0.5f
                    }
                }
                requireView().findViewById<TextInputEditText>(R.id.tietNif).clearFocus()
                hideKeyboard()
            } else {
                //Caso no reconocido, marcar como error
                requireView().findViewById<TextInputLayout>(R.id.tilNif).error =
                    idiomaUtils.getMensajeNifIncorrecto(idioma)
                // The error branch only disables and dims the date field. It leaves the support
                // field's visibility and text as they were from the previous pass.
                requireView().findViewById<TextInputLayout>(R.id.tilNifDate).isEnabled =
                    false
                requireView().findViewById<TextInputLayout>(R.id.tilNifDate).alpha = 0.75f
            }
        }
        (activity as MainActivity).setNif(requireView().findViewById<TextInputEditText>(R.id.tietNif).text.toString().trim())
        // Keeps the view model's state in step with all three fields after each change. A later
        // onNormal can then restore them through data.nif.
        vm.updateStateData(
            requireView().findViewById<TextInputEditText>(R.id.tietNif).text.toString().trim(),
            requireView().findViewById<TextInputEditText>(R.id.tietNifDate).text.toString().trim(),
            requireView().findViewById<TextInputEditText>(R.id.tietNifSupport).text.toString().trim()
        )
    }

    /**
     * Handles one-off events from the view model. Most show a basic dialog with data.extraData as
     * the message. The certificate, numbered and EVENT_ANIADIR_USUARIO_A_PARTIR_DE_CERTIFICADO
     * cases start further flows. Unmatched types fall through to the base class.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            // Error and notice events differ only in the dialog title. The message is whatever
            // extraData.toString() yields, so a null extraData shows as "null".
            EVENT_SERVER_MESSAGE_ERROR -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                    context = requireContext()
                ).show()
            }

            EVENT_SERVER_MESSAGE_AVISO -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                    context = requireContext()
                ).show()
            }

            // Same dialog as the error case, but accepting it also restarts the app through
            // MainActivity.
            EVENT_REINICIAR_APP -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        (activity as MainActivity).reiniciarApp()
                    },
                    context = requireContext()
                ).show()
            }

            // Marks the NIF as already present. The date field is disabled and dimmed, as in the
            // invalid-NIF branch, until the NIF is edited again.
            EVENT_USER_ALREADY_IN_DB -> {
                requireView().findViewById<TextInputLayout>(R.id.tilNif).error =
                    idiomaUtils.getYaExisteNif(idioma)
                requireView().findViewById<TextInputLayout>(R.id.tilNifDate).isEnabled =
                    false
                requireView().findViewById<TextInputLayout>(R.id.tilNifDate).alpha = 0.75f
            }

            // Shows the server message, then turns the date field into a cleared birth-date input
            // and hides the support field through updateDateLabel. The DNI flag is set so the next
            // submission carries "X" in the DNI position.
            EVENT_ASK_BIRTHDAY_DNI -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                    context = requireContext()
                ).show()
                updateDateLabel()
                errorDniAzul = true
                errorNieAzul = false
            }

            // Mirrors the DNI case, but sets the NIE flag and clears the DNI flag, so only one of
            // the two is ever sent as "X".
            EVENT_ASK_BIRTHDAY_NIE -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                    context = requireContext()
                ).show()
                updateDateLabel()
                errorDniAzul = false
                errorNieAzul = true
            }

            // extraData must be a MapaCertificadosModel whose serialized map is a HashMap, or
            // these casts throw ClassCastException. Each value is a JSON string turned into a
            // DatosCertificadoModel under the same key.
            EVENT_SHOW_MODAL_SELECCION_CERTIFICADO -> {
                val mapaCertificadosModel =
                    data.extraData as MapaCertificadosModel
                object : TypeToken<Map<String, String>>() {}.type
                val mapaCertificadosSerializados =
                    mapaCertificadosModel.mapaCertificadosSerializados as HashMap<String, String>
                // The LinkedHashMap keeps the order in which the source HashMap yields entries.
                // The dialog list and the adapter list are both built from this map's values.
                val mapaConCertificados: LinkedHashMap<String, DatosCertificadoModel> =
                    LinkedHashMap()
                // Gson.fromJson throws if a value is not valid JSON for DatosCertificadoModel,
                // which aborts the whole dialog.
                for (mapa in mapaCertificadosSerializados) {
                    val gson = Gson()
                    val certificado = gson.fromJson(
                        mapa.value,
                        DatosCertificadoModel::class.java
                    )
                    mapaConCertificados[mapa.key] = certificado
                }
                val fragmentManager = (activity as MainActivity).supportFragmentManager
                seleccionCertificadoDialog = SeleccionCertificadoDialogFragment()
                seleccionCertificadoDialog.setData(
                    SeleccionCertificadoDialogData(
                        context = requireContext(),
                        idioma = idioma,
                        listDatosCertificado = ArrayList(
                            mapaConCertificados
                                .values
                        ),
                        miAdapter = SeleccionCertificadoAdapter(
                            context = requireContext(),
                            idioma = idioma,
                            listDatosCertificado = ArrayList(
                                mapaConCertificados
                                    .values
                            ),
                            onClickSeleccionar = { certificado ->
                                if (certificado.caducado) {
                                    // An expired certificate cannot be chosen. The notice fills
                                    // {0} with the issue date and {1} with the expiry date, and
                                    // offers to delete. Deleting closes both dialogs and asks the
                                    // view model to remove the key and refresh for the same
                                    // variante.
                                    DialogManager().getBasicDialog(
                                        title = idiomaUtils.getAviso(idioma),
                                        message = idiomaUtils.getCertificadoExpired(idioma).replace("{0}", certificado.fechaEmision).replace(
                                            "{1}",
                                            certificado.fechaExpiracion
                                        ),
                                        positiveButtonText = idiomaUtils.getEliminar(idioma),
                                        positiveListener = { dialog, _ ->
                                            dialog.dismiss()
                                            seleccionCertificadoDialog.dismiss()
                                            vm.eliminarCertificadoYRefrescar(
                                                certificado.clave,
                                                mapaCertificadosModel.variante
                                            )
                                        },
                                        negativeButtonText = idiomaUtils.getCancelar(idioma),
                                        negativeListener = { dialog, _ ->
                                            dialog.dismiss()
                                        },
                                        context = requireContext()
                                    ).show()
                                } else {
                                    // A valid choice is stored with the map's variante copied onto
                                    // it, because EVENT_ANIADIR_USUARIO_A_PARTIR_DE_CERTIFICADO
                                    // later adds the user from this stored object.
                                    seleccionCertificadoDialog.dismiss()
                                    certificadoSeleccionado = certificado
                                    certificadoSeleccionado.variante = mapaCertificadosModel.variante
                                    vm.goToActivarConCertificado(certificado.nif)
                                }
                            },
                            onClickEliminar = { certificado ->
                                seleccionCertificadoDialog.dismiss()
                                vm.eliminarCertificadoYRefrescar(
                                    certificado.clave,
                                    mapaCertificadosModel.variante
                                )
                            }
                        ),
                        seleccionarCertificado = true,
                        isCancelable = true
                    )
                )
                // Adding a certificate closes the selector and passes the variante and the already
                // loaded certificates to MainActivity's file selection.
                seleccionCertificadoDialog.setCallback(object :
                    ISeleccionCertificadoDialogCallback {
                    override fun onAnadirCertificadoClicked() {
                        seleccionCertificadoDialog.dismiss()
                        (activity as MainActivity).selectCertificateFile(
                            mapaCertificadosModel.variante,
                            mapaConCertificados
                        )
                    }

                    override fun onCloseDialgo() {
                    }
                })
                // Shown on the activity's fragment manager rather than the child manager, under
                // the tag string given.
                seleccionCertificadoDialog.show(
                    fragmentManager,
                    "SeleccionCertifocadoDialogFragment"
                )
            }
            //NoRegistrado
            146 -> {
                // Shows NoRegistradoEnClaveDialogFragment with no callback set, so this fragment
                // takes no action on its buttons.
                val fragmentManager = requireActivity().supportFragmentManager
                val noRegistradoDialog = NoRegistradoEnClaveDialogFragment()
                noRegistradoDialog.setData(
                    NoRegistradoEnClaveDialogData(
                        idioma = idioma,
                        tenemosTitular = tenemosTitular,
                        flowObtenerCookieWww6 = false,
                        isUserActiveAndTitular = false
                    )
                )
                noRegistradoDialog.show(fragmentManager, "NoRegistradoEnClaveDialogFragment")
            }
            //NoActivadoEnClave
            147 -> {
                // Of the dialog's callbacks, only onActivarPorSms continues. It reads the three
                // fields at the moment of the click and the two error flags, and passes the
                // event's extraData as text to obtenerPinAndContinue.
                val fragmentManager = requireActivity().supportFragmentManager
                val noActivadoDialog = NoActivadoEnClaveDialogFragment()
                noActivadoDialog.setData(
                    NoActivadoEnClaveDialogData(
                        idioma = idioma,
                        tenemosTitular = tenemosTitular,
                        flowObtenerCookieWww6 = false,
                        isUserActiveAndTitular = false
                    )
                )
                noActivadoDialog.setCallback(object : INoActivadoEnClaveDialogCallback {
                    override fun onActivarPorSms() {
                        noActivadoDialog.dismiss()
                        val nif =
                            requireView().findViewById<TextInputEditText>(R.id.tietNif).text.toString()
                                .trim()
                        val nifDate =
                            requireView().findViewById<TextInputEditText>(R.id.tietNifDate).text.toString()
                                .trim()
                        val nifSupport =
                            requireView().findViewById<TextInputEditText>(R.id.tietNifSupport).text.toString()
                                .trim()
                        vm.obtenerPinAndContinue(
                            nif, nifDate, nifSupport, if (errorDniAzul) {
                                "X"
                            } else {
                                ""
                            }, if (errorNieAzul) {
                                "X"
                            } else {
                                ""
                            }, idioma, true, false, false, data.extraData.toString()
                        )
                    }

                    // Both of these options only close the dialog.
                    override fun onAnadirPorSms() {
                        noActivadoDialog.dismiss()
                    }

                    override fun onAccederPorSms() {
                        noActivadoDialog.dismiss()
                    }

                    override fun onClosedDialog() {
                    }
                })
                noActivadoDialog.show(fragmentManager, "NoActivadoEnClaveDialogFragment")
            }
            //Clave activada
            148 -> {
                // Same continuation as case 147, but with the ActivadoEnClavePin dialog. Here
                // closing the dialog also dismisses it explicitly.
                val fragmentManager = requireActivity().supportFragmentManager
                val activadoEnClavePinDialog = ActivadoEnClavePinDialogFragment()
                activadoEnClavePinDialog.setData(
                    ActivadoEnClavePinDialogData(
                        idioma = idioma,
                        tenemosTitular = tenemosTitular
                    )
                )
                activadoEnClavePinDialog.setCallback(object : IActivadoEnClavePinDialogCallback {
                    override fun onActivarPorSms() {
                        activadoEnClavePinDialog.dismiss()
                        val nif =
                            requireView().findViewById<TextInputEditText>(R.id.tietNif).text.toString()
                                .trim()
                        val nifDate =
                            requireView().findViewById<TextInputEditText>(R.id.tietNifDate).text.toString()
                                .trim()
                        val nifSupport =
                            requireView().findViewById<TextInputEditText>(R.id.tietNifSupport).text.toString()
                                .trim()
                        vm.obtenerPinAndContinue(
                            nif, nifDate, nifSupport, if (errorDniAzul) {
                                "X"
                            } else {
                                ""
                            }, if (errorNieAzul) {
                                "X"
                            } else {
                                ""
                            }, idioma, true, false, false, data.extraData.toString()
                        )
                    }

                    override fun onAnadirPorSms() {
                        activadoEnClavePinDialog.dismiss()
                    }

                    override fun onAccederPorSms() {
                        activadoEnClavePinDialog.dismiss()
                    }

                    override fun onClosedDialog() {
                        activadoEnClavePinDialog.dismiss()
                    }
                })
                activadoEnClavePinDialog.show(fragmentManager, "ActivadoEnClavePinDialogFragment")
            }
            // Runs only after MainActivity's authentication check invokes the lambda. It uses
            // certificadoSeleccionado, so a certificate must already have been chosen in the
            // selector.
            EVENT_ANIADIR_USUARIO_A_PARTIR_DE_CERTIFICADO -> {
                (activity as MainActivity).comprobarFactorAutenticacionYsolicitarDesbloqueo(
                    requireContext()
                ) {
                    viewModelSeed.addUserFromCertificate(certificadoSeleccionado, idioma, tenemosTitular)
                }
            }
            // Dialog counterpart to EVENT_USER_ALREADY_IN_DB. It shows the same text without
            // marking the NIF field.
            EVENT_SHOW_DIALOG_USER_ALREADY_IN_DB -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getYaExisteNif(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                    context = requireContext()
                ).show()
            }
            // These three types share the generic error dialog, which receives the type number as
            // text together with the language.
            20901, 20903, 20904 -> {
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
     * Wires all input behaviour once per view. It adds filters and a watcher to the NIF field, a
     * picker to the date field, and a watcher to the support field, and connects the buttons and
     * the explanation link.
     */
    private fun setupViews() {
        //Campo NIF/NIE
        val existingFilter = requireView().findViewById<TextInputEditText>(R.id.tietNif).filters
        // Appends to the layout's existing filters instead of replacing them. Filters run in array
        // order, so InputFilterNIF sees the text before AllCaps uppercases it.
        requireView().findViewById<TextInputEditText>(R.id.tietNif).filters =
            existingFilter + InputFilterNIF() + InputFilter.AllCaps()
        requireView().findViewById<TextInputEditText>(R.id.tietNif)
            .addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    // Every character change, including the setText calls inside
                    // controlarCambiosNIF, reruns the full NIF check.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        controlarCambiosNIF()
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }

                }
            )
        //NIF campo fecha
        calendar = Calendar.getInstance()
        // Month comes zero-based from the picker, as Calendar.MONTH expects, so it is stored
        // unchanged. The text is then written as two-digit day, two-digit month and four-digit
        // year joined by hyphens. The state sync is explicit because tietNifDate has no watcher.
        val dateListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            val format = SimpleDateFormat(
                "dd-MM-yyyy",
                Locale.FRANCE
            )
            requireView().findViewById<TextInputEditText>(R.id.tietNifDate).setText(
                format.format(
                    calendar.time
                )
            )
            vm.updateStateData(
                requireView().findViewById<TextInputEditText>(R.id.tietNif).text.toString()
                    .trim(),
                requireView().findViewById<TextInputEditText>(R.id.tietNifDate).text.toString()
                    .trim(),
                requireView().findViewById<TextInputEditText>(R.id.tietNifSupport).text.toString()
                    .trim()
            )
        }
        // Each debounced tap builds a new picker starting at the calendar's current date.
        requireView().findViewById<TextInputEditText>(R.id.tietNifDate).onDebouncedClick {
            val datePickerDialog = DatePickerDialog(
                this.requireContext(),
                R.style.ThemeOverlay_MaterialComponents_Dialog,
                dateListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
            )
            datePickerDialog.show()
            //Abrimos directamente la selección de año
            val yearPickerId = Resources.getSystem().getIdentifier("date_picker_header_year", "id", "android")
            for (touchable in datePickerDialog.datePicker.touchables) {
                if (touchable.id == yearPickerId) {
                    touchable.performClick()
                    break
                }
            }
        }
        // += builds a new array with AllCaps appended and assigns it back, keeping the layout's
        // own filters.
        requireView().findViewById<TextInputEditText>(R.id.tietNifSupport).filters +=
            InputFilter.AllCaps()
        requireView().findViewById<TextInputEditText>(R.id.tietNifSupport)
            .addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    // Each edit of the support number pushes all three trimmed fields to the view
                    // model, as the NIF path does.
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        vm.updateStateData(
                            requireView().findViewById<TextInputEditText>(R.id.tietNif).text.toString()
                                .trim(),
                            requireView().findViewById<TextInputEditText>(R.id.tietNifDate).text.toString()
                                .trim(),
                            requireView().findViewById<TextInputEditText>(R.id.tietNifSupport).text.toString()
                                .trim()
                        )
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }

                }
            )
        //Botones
        requireView().findViewById<MaterialButton>(R.id.mbActivarConCertificado).onDebouncedClick {
            (activity as MainActivity).comprobarFactorAutenticacionYsolicitarDesbloqueo(
                requireContext()
            ) {
                vm.obtenerCertificadosDelAlmacen(12347)
            }
        }
        // The electronic-DNI path skips the NIF fields entirely and lets the view model drive the
        // NFC flow.
        requireView().findViewById<MaterialButton>(R.id.mbActivarConDniElectronico)
            .onDebouncedClick {
                vm.addUserFromNfcServicios(
                    requireContext(),
                    idioma
                )
            }
        requireView().findViewById<MaterialButton>(R.id.mbContinue).onDebouncedClick {
            continuarIdentificacion()
        }
        // The explanation text opens a help page in the view model's web dialog: one page for a
        // valid DNI and another for a valid NIE. For any other text the tap does nothing.
        requireView().findViewById<TextView>(R.id.tvExplicacionFecha).onDebouncedClick {
            if (NifUtils.checkCorrectDNI(requireView().findViewById<TextInputEditText>(R.id.tietNif).text.toString())) {
                vm.showWebViewDialog(
                    idioma,
                    "https://sede.agenciatributaria.gob.es/Sede/ayuda/consultas-informaticas/firma-digital-sistema-clave-pin-tecnica/incidencias-tecnicas-clave-pin/obtencion-fecha-dni.html"
                )
            } else if (NifUtils.checkCorrectNIE(requireView().findViewById<TextInputEditText>(R.id.tietNif).text.toString())) {
                vm.showWebViewDialog(
                    idioma,
                    "https://sede.agenciatributaria.gob.es/Sede/ayuda/consultas-informaticas/firma-digital-sistema-clave-pin-tecnica/incidencias-tecnicas-clave-pin/introduzca-soporte-valido.html"
                )
            }
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure: an empty NIF, then a length other
     * than 9, then a visible but empty date, then a visible but empty support number. Example:
     * "12345678Z" with the date field visible and blank sets only the date error and does not call
     * the view model.
     */
    private fun continuarIdentificacion() {
        val nif =
            requireView().findViewById<TextInputEditText>(R.id.tietNif).text.toString().trim()
        val nifDate =
            requireView().findViewById<TextInputEditText>(R.id.tietNifDate).text.toString().trim()
        val nifSupport = requireView().findViewById<TextInputEditText>(R.id.tietNifSupport).text.toString().trim()
        if (nif.isEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.tilNif).error =
                idiomaUtils.getMensajeNifVacio(idioma)
        } else if (nif.length != 9) {
            requireView().findViewById<TextInputLayout>(R.id.tilNif).error =
                idiomaUtils.getMensajeNifIncorrecto(idioma)
            requireView().findViewById<TextInputLayout>(R.id.tilNifDate).isEnabled =
                false
            requireView().findViewById<TextInputLayout>(R.id.tilNifDate).alpha = 0.75f
        } else if ((requireView().findViewById<TextInputLayout>(R.id.tilNifDate).visibility == View.VISIBLE) && nifDate.isEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.tilNifDate).error =
                idiomaUtils.getMensajeFechaVacia(idioma)
        } else if ((requireView().findViewById<TextInputLayout>(R.id.tilNifSupport).visibility == View.VISIBLE) && nifSupport.isEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.tilNifSupport).error =
                idiomaUtils.getMensajeSoporteVacia(idioma)
        } else {
            // Sends the typed values, each error flag as "X" or "", and every field copied in
            // onNormal, so the view model receives the same context it put into the state.
            vm.onContinueClicked(
                nif,
                nifDate,
                nifSupport,
                if (errorDniAzul) {
                    "X"
                } else {
                    ""
                },
                if (errorNieAzul) {
                    "X"
                } else {
                    ""
                },
                continueToSubmitDeclaration,
                ejercicio, accion, idioma, idElemento, timeSES, declaraciones, cualTitular, declaracion, payType, habilitadoCertificado,
                isConyugeHijo
            )
        }
    }

    /**
     * Keyboard hiding is best effort. Any exception, including a failed cast when the fragment has
     * no activity, is logged at debug level and swallowed.
     */
    private fun hideKeyboard() {
        try {
            DeviceUtils.hideSoftKeyboard(activity as Activity)
        } catch (exception: Exception) {
            LogManager().log(
                this.javaClass.name,
                exception.message.toString(),
                false,
                LoggerUtils.LogLevel.DEBUG
            )
        }
    }

    /**
     * Reports every error as not handled, returning false regardless of the throwable.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }

    override fun onLoading(data: EmaExtraData) {

    }

    /**
     * Puts the date field into birth-date mode. It hides the explanation, clears and enables the
     * date input at full opacity, and hides and clears the support field, which fires that field's
     * watcher and syncs state.
     */
    private fun updateDateLabel() {
        requireView().findViewById<TextView>(R.id.tvExplicacionFecha).visibility =
            View.GONE
        requireView().findViewById<TextInputLayout>(R.id.tilNifDate).hint =
            idiomaUtils.getFechaDeNacimiento(idioma)
        requireView().findViewById<TextInputEditText>(R.id.tietNifDate).setText("")
        requireView().findViewById<TextInputLayout>(R.id.tilNifDate).isEnabled =
            true
        requireView().findViewById<TextInputLayout>(R.id.tilNifDate).visibility =
            View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.tilNifDate).alpha = 1.0f
        requireView().findViewById<TextInputEditText>(R.id.tietNifDate).alpha = 1.0f
        requireView().findViewById<TextInputLayout>(R.id.tilNifSupport).visibility =
            View.GONE
        requireView().findViewById<TextInputEditText>(R.id.tietNifSupport).setText("")
    }

    /**
     * Sets every label from IdiomaUtils for the given language. The date field's hint starts at
     * the combined DNI-date-or-support text until controlarCambiosNIF narrows it.
     */
    private fun rellenarTextos(idioma: String, tenemosTitular: Boolean) {
        requireView().findViewById<TextInputLayout>(R.id.tilNif).hint =
            idiomaUtils.getNif(idioma)
        requireView().findViewById<TextInputLayout>(R.id.tilNifDate).hint =
            idiomaUtils.getFechaDniNumeroSoporte(idioma)
        requireView().findViewById<TextInputLayout>(R.id.tilNifSupport).hint =
            idiomaUtils.getNumeroDeSoporte(idioma)
        requireView().findViewById<TextView>(R.id.tvExplicacionFecha).setText(
            idiomaUtils.getMensajeObtenerFechaDNI(idioma)
        )
        requireView().findViewById<MaterialButton>(R.id.mbContinue).text =
            idiomaUtils.getContinuar(idioma)
        requireView().findViewById<TextView>(R.id.tvOBien).text =
            idiomaUtils.getObien(idioma)
        //Dependiendo de si tenemos titular, mostraremos unos textos u otros
        if (tenemosTitular) {
            requireView().findViewById<MaterialButton>(R.id.mbActivarConCertificado).text =
                idiomaUtils.getAnadirConCertificadoElectronico(idioma)
            requireView().findViewById<MaterialButton>(R.id.mbActivarConDniElectronico).text =
                idiomaUtils.getAnadirConDniElectronico(idioma)
            requireView().findViewById<TextView>(R.id.tvStepperActivacion).text =
                idiomaUtils.getAnadirUsuario(idioma)
        } else {
            requireView().findViewById<MaterialButton>(R.id.mbActivarConCertificado).text =
                idiomaUtils.getActivarConCertificadoElectronico(idioma)
            requireView().findViewById<MaterialButton>(R.id.mbActivarConDniElectronico).text =
                idiomaUtils.getActivarConDniElectronico(idioma)
            requireView().findViewById<TextView>(R.id.tvStepperActivacion).text =
                idiomaUtils.getActivarDispositivo(idioma)
        }
        // The identification stepper label follows the same tenemosTitular split as the block
        // above.
        if (tenemosTitular) {
            requireView().findViewById<TextView>(R.id.tvStepperIdentificacion).text =
                idiomaUtils.getIdentificarUsuario(idioma)
        } else {
            requireView().findViewById<TextView>(R.id.tvStepperIdentificacion).text =
                idiomaUtils.getIdentificarUsuarioTitular(idioma)
        }
    }


}
