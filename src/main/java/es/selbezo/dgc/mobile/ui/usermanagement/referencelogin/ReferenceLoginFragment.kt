/*
 * Drives the screen where a known taxpayer ID is paired with a reference code to sign in and add a
 * user, and offers other ways to get that code when the user has none. The view model publishes
 * ReferenceLoginState; onNormal copies each value into fields, and the button listeners and dialog
 * callbacks later read those fields. onSingleEvent turns one-shot view model events into dialogs,
 * including the certificate picker. The picked certificate is kept in a field until a later event
 * adds the user from it. Toolbar and label texts are rebuilt from the state's language on every
 * render.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.domain.model.MapaCertificadosModel
import es.selbezo.dgc.mobile.EVENT_ANIADIR_USUARIO_A_PARTIR_DE_CERTIFICADO
import es.selbezo.dgc.mobile.EVENT_EXPIRED_REFERENCE
import es.selbezo.dgc.mobile.EVENT_INCORRECT_REFERENCE
import es.selbezo.dgc.mobile.EVENT_MAX_DEVICES_NUMBER
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_DIALOG_USER_ALREADY_IN_DB
import es.selbezo.dgc.mobile.EVENT_SHOW_MODAL_SELECCION_CERTIFICADO
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.manager.adapter.SeleccionCertificadoAdapter
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ReferenceLoginState
import es.selbezo.dgc.mobile.ui.dialog.activadoenclavepin.ActivadoEnClavePinDialogData
import es.selbezo.dgc.mobile.ui.dialog.activadoenclavepin.ActivadoEnClavePinDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.activadoenclavepin.IActivadoEnClavePinDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.noactivadoenclave.INoActivadoEnClaveDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.noactivadoenclave.NoActivadoEnClaveDialogData
import es.selbezo.dgc.mobile.ui.dialog.noactivadoenclave.NoActivadoEnClaveDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.noregistradoenclave.NoRegistradoEnClaveDialogData
import es.selbezo.dgc.mobile.ui.dialog.noregistradoenclave.NoRegistradoEnClaveDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.obtenerreferencia.IObtenerReferenciaDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.obtenerreferencia.ObtenerReferenciaDialogData
import es.selbezo.dgc.mobile.ui.dialog.obtenerreferencia.ObtenerReferenciaDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.ISeleccionCertificadoDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.SeleccionCertificadoDialogData
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.SeleccionCertificadoDialogFragment
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.AppConstants
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

/**
 * Fragment bound to ReferenceLoginState and ReferenceLoginViewModel. It relies on the host
 * activity being MainActivity, which it casts to for dialogs, the toolbar, certificate import and
 * app restart.
 */
class ReferenceLoginFragment :
    BaseToolbarsFragment<ReferenceLoginState, ReferenceLoginViewModel, HomeNavigator.Navigation>() {

    /**
     * Both the view model and the navigator are resolved through Kodein's instance() delegate on
     * first access.
     */
    override val viewModelSeed: ReferenceLoginViewModel by instance()
    override val navigator: HomeNavigator by instance()

    /**
     * The state's fully qualified class name is the key under which the base class looks up this
     * screen's input state.
     */
    override val inputStateKey: String = ReferenceLoginState::class.java.name
    /**
     * Assigned in onInitializedWithToolbarsManagement before setupViews runs, so every listener
     * and callback can use it; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var vm: ReferenceLoginViewModel
    /**
     * The fields from here down mirror the last rendered state and start empty or false until the
     * first onNormal. Login and dialog handlers read these copies rather than the state object.
     */
    internal var nif: String = ""
    internal var nifDate: String = ""
    internal var nifSupport = ""
    internal var ejercicio: String = ""
    internal var accion: String = ""
    internal var idElemento: String = ""
    /**
     * Starts as an empty list, so a handler that fires before the first render passes no
     * declarations on.
     */
    internal var declaraciones: List<DeclaracionModel> = arrayListOf()
    private var cualTitular: Int = 0
    internal var payType = ""
    /**
     * Has no default and is set only in onNormal, so the login button, goToFiscalDataLogin and the
     * Clave path all need at least one render to have happened first.
     */
    internal lateinit var cookieWww12: String
    /**
     * Forwarded unchanged to login, renewal, fiscal-data login and Clave calls. Together with
     * isConyugeHijo, inhabilitadoReno and registradoEnClave, it selects the options dialog
     * variant.
     */
    internal var continueToSubmitDeclaration: Boolean = false
    private var isFirstUser: Boolean = false
    /**
     * Created anew each time the second or third option variant is shown. Its own callbacks
     * dismiss it through this field, so the field always holds the dialog currently on screen.
     */
    private lateinit var dialogMetodoObtenerReferencia: ObtenerReferenciaDialogFragment
    private lateinit var seleccionCertificadoDialog: SeleccionCertificadoDialogFragment
    /**
     * Set only when a non-expired certificate is picked in the selection dialog. The add-user
     * event reads it afterwards, so that event must follow a pick.
     */
    private lateinit var certificadoSeleccionado: DatosCertificadoModel
    internal var declaracion: DeclaracionModel = DeclaracionModel()
    internal var registradoEnClave: Boolean = false
    internal var activadoAppClave: Boolean = false
    /**
     * Nullable, and the Clave branches compare it with == true and == false. When it is null,
     * neither the PIN dialog nor the direct view model call runs.
     */
    internal var activadoPin: Boolean? = false
    /**
     * When true, the box option is passed as null to the options dialog, which removes it. It is
     * also one of the conditions for the spouse or child variant.
     */
    private var inhabilitadoReno: Boolean = false
    private var isConyugeHijo: Boolean = false
    internal var datoContraste: String = ""
    internal var tipoAutenticacion: String = ""
    /**
     * Chooses the four-option dialog variant (box, Clave, certificate and DNIe) over the narrower
     * ones.
     */
    private var habilitadoCertificado: Boolean = false


    /**
     * Language code for all IdiomaUtils lookups; "es" is used until the state supplies idiomaApp.
     */
    internal var idioma = "es"
    private val idiomaUtils = IdiomaUtils()

    /**
     * Called once the view model and the main toolbar view model exist. Only the screen's own view
     * model is kept; the toolbar one is not used here.
     */
    override fun onInitializedWithToolbarsManagement(
        viewModel: ReferenceLoginViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
        setupViews()
    }

    /**
     * Runs on every state emission. It refreshes labels first, then copies each state value into
     * the fields the handlers read, then rewrites the inputs and the title.
     */
    override fun onNormal(data: ReferenceLoginState) {
        // Language is read before rellenarTextos and setTitle so that both use the new value on
        // the same render.
        idioma = data.idiomaApp
        rellenarTextos(idioma)

        isFirstUser = data.isFirstUser
        nif = data.nif
        nifDate = data.nifDate
        nifSupport = data.nifSupport
        registradoEnClave = data.registradoEnClave
        activadoAppClave = data.activadoAppClave
        inhabilitadoReno = data.inhabilitadoReno
        // This is the only place the lateinit cookie field gets a value.
        cookieWww12 = data.cookiesWww12
        continueToSubmitDeclaration = data.continueToSubmitDeclaration
        ejercicio = data.ejercicio
        accion = data.accion
        idElemento = data.idElemento
        declaraciones = data.declaraciones
        payType = data.payType
        cualTitular = data.cualTitular
        declaracion = data.declaracion
        habilitadoCertificado = data.habilitadoCertificado
        isConyugeHijo = data.isConyugeHijo
        activadoPin = data.activadoPin
        datoContraste = data.datoContraste
        tipoAutenticacion = data.tipoAutenticacion

        // The ID field is rewritten from state on each render, its end icon is removed and any
        // error from a previous login attempt is cleared.
        requireView().findViewById<TextInputEditText>(R.id.tietNif)
            .setText(data.nif)

        requireView().findViewById<TextInputLayout>(R.id.tilNif).setEndIconMode(TextInputLayout.END_ICON_NONE)
        requireView().findViewById<TextInputLayout>(R.id.tilNif).setError(null)

        // Writing the reference triggers the text watcher from setupViews, which sends the trimmed
        // text back through vm.updateStateData.
        requireView().findViewById<TextInputEditText>(R.id.tietReference)
            .setText(data.reference)
        setTitle()
    }

    /**
     * Maps event types to dialogs; unmatched types go to the base class. The
     * add-user-from-certificate event asks MainActivity to check the authentication factor and
     * unlock. Only its success callback calls addUserFromCertificate with certificadoSeleccionado,
     * so that event depends on a certificate having been picked in the selection dialog.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            // Número de referencia incorrecto
            EVENT_INCORRECT_REFERENCE -> {
                // A single Accept button that only dismisses; the neutral and negative buttons are
                // switched off with nulls.
                val dialogManager = DialogManager()
                dialogManager.getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    idiomaUtils.getMensajeNumeroDeReferenciaIncorrecto(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ -> dialog.dismiss() },
                    neutralButtonText = null,
                    neutralListener = null,
                    negativeButtonText = null,
                    negativeListener = null,
                    context = requireContext()
                ).show()
            }

            // Número de referencia caducado
            EVENT_EXPIRED_REFERENCE -> {
                // Renewal sends the fields' ID and current options along with the reference typed
                // right now, trimmed, rather than the one in state. Cancel dismisses the dialog
                // and then clears the service user in the view model.
                val dialogManager = DialogManager()
                dialogManager.getBasicDialog(
                    idiomaUtils.getNumeroDeReferenciaCaducado(idioma),
                    idiomaUtils.getMensajeNumeroDeReferenciaCaducado(idioma),
                    idiomaUtils.getRenovar(idioma),
                    { dialog, _ ->
                        vm.navigateToRenovarReference(
                            nif,
                            requireView().findViewById<TextInputEditText>(R.id.tietReference).text.toString()
                                .trim(),
                            continueToSubmitDeclaration,
                            ejercicio,
                            false,
                            habilitadoCertificado,
                            accion
                        )
                        dialog.dismiss()
                    },
                    neutralButtonText = null,
                    neutralListener = null,
                    negativeButtonText = idiomaUtils.getCancelar(idioma),
                    negativeListener = { dialog, _ ->
                        dialog.dismiss()
                        vm.clearServiceUser()
                    },
                    context = requireContext()
                ).show()
            }

            // Error que permite ir a gestionar los dispositivos
            EVENT_MAX_DEVICES_NUMBER -> {
                // The message body is whatever the event carries as extraData, converted with
                // toString. Buttons here are passed by position: positive, then neutral text and
                // listener as null, then negative text and listener.
                val dialogManager = DialogManager()
                dialogManager.getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getGestionarDispositivos(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        // The address is opened through openExternalBrowser, which goes through
                        // the view model rather than starting an intent here.
                        openExternalBrowser("https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/GestionCarteraIdentificadoSedeSv")
                    },
                    null,
                    null,
                    idiomaUtils.getCancelar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                    requireContext()
                ).show()
            }

            // Comprobar el factor de autenticación antes de añadir el usuario con el certificado seleccionado
            EVENT_ANIADIR_USUARIO_A_PARTIR_DE_CERTIFICADO -> {
                (activity as MainActivity).comprobarFactorAutenticacionYsolicitarDesbloqueo(
                    requireContext(),
                    desbloqueoOkCallback = { viewModelSeed.addUserFromCertificate(certificadoSeleccionado, idioma) }
                )
            }

            // Mostrar el dialogo para importar un certificado o seleccionar uno de los existentes
            EVENT_SHOW_MODAL_SELECCION_CERTIFICADO -> {
                // Both casts assume the event's payload shape. A payload of another type throws
                // ClassCastException here, before any dialog is built.
                val extraData: MapaCertificadosModel =
                    data.extraData as MapaCertificadosModel
                val certificadosType = object : TypeToken<HashMap<String, DatosCertificadoModel>>() {}.type
                // Each value is a JSON string. Gson parses it into a DatosCertificadoModel kept
                // under the same key, and associate keeps the entries in their iteration order.
                val mapaCertificados = extraData.mapaCertificadosSerializados as HashMap<String, String>
                val mapaConCertificados = mapaCertificados.entries.associate { entry ->
                    val mapKey = entry.key
                    val mapValue: DatosCertificadoModel = Gson().fromJson(entry.value, DatosCertificadoModel::class.java)
                    mapKey to mapValue
                }

                // The dialog is shown on the activity's fragment manager, not this fragment's
                // child manager.
                val mParentFragmentManager = (activity as MainActivity).supportFragmentManager
                seleccionCertificadoDialog = SeleccionCertificadoDialogFragment()
                // The dialog data and the adapter each get their own toMutableList copy of the
                // parsed certificates.
                seleccionCertificadoDialog.setData(
                    SeleccionCertificadoDialogData(
                        context = requireContext(),
                        idioma = idioma,
                        listDatosCertificado = mapaConCertificados.values.toMutableList(),
                        miAdapter = SeleccionCertificadoAdapter(
                            requireContext(),
                            idioma,
                            mapaConCertificados.values.toMutableList(),
                            onClickSeleccionar = {
                                if (it.caducado) {
                                    // For an expired certificate, "{0}" and "{1}" in the message
                                    // are replaced with its issue and expiry dates. Delete closes
                                    // both this warning and the selection dialog, then asks the
                                    // view model to delete by key and refresh for the payload's
                                    // variante.
                                    val dialogManager = DialogManager()
                                    dialogManager.getBasicDialog(
                                        idiomaUtils.getAviso(idioma),
                                        idiomaUtils.getCertificadoExpired(idioma)
                                            .replace("{0}", it.fechaEmision)
                                            .replace("{1}", it.fechaExpiracion),
                                        idiomaUtils.getEliminar(idioma),
                                        { dialog, _ ->
                                            dialog.dismiss()
                                            // The selection dialog is dismissed before deletion,
                                            // so the refresh that follows can raise the selection
                                            // event again with a fresh list.
                                            seleccionCertificadoDialog.dismiss()
                                            vm.eliminarCertificadoYRefrescar(
                                                it.clave,
                                                extraData.variante
                                            )
                                        },
                                        idiomaUtils.getCancelar(idioma),
                                        { dialog, _ ->
                                            dialog.dismiss()
                                        },
                                        null,
                                        null,
                                        requireContext()
                                    ).show()
                                } else {
                                    // For a valid certificate the dialog closes and the choice is
                                    // stored with the payload's variante. Activation then starts
                                    // with the certificate's own ID. The later add-user event
                                    // reads this stored object.
                                    seleccionCertificadoDialog.dismiss()
                                    certificadoSeleccionado = it
                                    certificadoSeleccionado.variante = extraData.variante
                                    vm.goToActivarConCertificado(it.nif)
                                }
                            },
                            onClickEliminar = {
                                seleccionCertificadoDialog.dismiss()
                                vm.eliminarCertificadoYRefrescar(
                                    it.clave,
                                    extraData.variante
                                )
                            }
                        ),
                        seleccionarCertificado = true,
                        isCancelable = true
                    )
                )
                // The callback goes through the field, which by now holds the dialog being shown.
                seleccionCertificadoDialog.setCallback(object :
                    ISeleccionCertificadoDialogCallback {
                    // Closing the dialog triggers no further action.
                    override fun onCloseDialgo() {
                    }

                    // Import hands MainActivity the variante and the already-parsed map of
                    // existing certificates, after the picker closes.
                    override fun onAnadirCertificadoClicked() {
                        seleccionCertificadoDialog.dismiss()
                        (activity as MainActivity).selectCertificateFile(
                            extraData.variante,
                            mapaConCertificados
                        )
                    }

                })
                // The tag string is passed to the fragment manager exactly as written.
                seleccionCertificadoDialog.show(
                    mParentFragmentManager,
                    "SeleccionCertifocadoDialogFragment"
                )
            }

            // El NIF ya existe
            EVENT_SHOW_DIALOG_USER_ALREADY_IN_DB -> {
                // Shown when the ID being added already exists locally; Accept only closes it.
                val dialogManager = DialogManager()
                dialogManager.getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getYaExisteNif(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }

            // Errores que muestran el dialogo genérico con su código
            20401, 20701, 23601, 24301,
            20403, 20404, 20703, 20704, 23603, 23604, 24303, 24304 -> {
                // Each listed numeric event type is shown in the generic error dialog with its
                // number, as a string, as the code.
                val dialogManager = DialogManager()
                dialogManager.getGenericErrorDialog(
                    requireContext(),
                    data.type.toString(),
                    idioma
                ).show()
            }

            // Error que reinicia la aplicación
            EVENT_REINICIAR_APP -> {
                // The message comes from the event's extraData. Accept dismisses the dialog and
                // then asks MainActivity to restart the app; there is no cancel button.
                val dialogManager = DialogManager()
                dialogManager.getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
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
                ).show()
            }

            else -> super.onSingleEvent(data)
        }
    }

    /**
     * Runs once from onInitializedWithToolbarsManagement, after vm is assigned. It wires up the
     * reference input, the "no reference" button and the login button.
     */
    private fun setupViews() {
        // Appending AllCaps to the current array keeps any filters set by the layout. Assigning a
        // one-element array would drop them.
        val filters = requireView().findViewById<TextInputEditText>(R.id.tietReference)
            .filters
        requireView().findViewById<TextInputEditText>(R.id.tietReference)
            .filters = filters + InputFilter.AllCaps()

        // Only onTextChanged reacts. Every edit, including the ones onNormal makes with setText,
        // pushes the trimmed text into the view model state.
        requireView().findViewById<TextInputEditText>(R.id.tietReference)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                    // The field is read again instead of using s, and it is trimmed, so
                    // surrounding spaces never reach the state.
                    vm.updateStateData(requireView().findViewById<TextInputEditText>(R.id.tietReference).text.toString().trim())
                }

            })

        // The debounced click stops a quick double tap from opening two options dialogs.
        requireView().findViewById<MaterialButton>(R.id.mbNoTengoReferencia)
            .onDebouncedClick {
                showDialogNoTengoReferencia()
            }

        // Validates locally before calling the view model. Earlier errors on both fields are
        // cleared first, so only the current problem shows.
        requireView().findViewById<MaterialButton>(R.id.mbLogin)
            .onDebouncedClick {
                requireView().findViewById<TextInputLayout>(R.id.tilNif).error = null
                requireView().findViewById<TextInputLayout>(R.id.tilReference).error = null

                // Worked example: "  ab12c " is capitalised by the filter and trimmed to "AB12C".
                // That is five characters, so the incomplete message shows. "ABC123" reaches
                // onLoginClicked.
                val reference =
                    requireView().findViewById<TextInputEditText>(R.id.tietReference).text.toString()
                        .trim()
                // An empty or whitespace-only entry gets its own message and is checked before the
                // length test.
                if (reference.isEmpty()) {
                    requireView().findViewById<TextInputLayout>(R.id.tilReference).error =
                        idiomaUtils.getMensajeNumeroDeReferenciaVacio(idioma)
                } else if (reference.length < 6) {
                    // Any trimmed length from 1 to 5 counts as incomplete. There is no upper bound
                    // here.
                    requireView().findViewById<TextInputLayout>(R.id.tilReference).error =
                        idiomaUtils.getMensajeNumeroDeReferenciaIncompleto(idioma)
                } else {
                    // Sends the typed reference along with the field copies from the last render.
                    // cookieWww12 must already be set by onNormal.
                    vm.onLoginClicked(
                        nif,
                        reference,
                        continueToSubmitDeclaration,
                        ejercicio,
                        cookieWww12,
                        registradoEnClave,
                        activadoAppClave,
                        activadoPin,
                        accion,
                        idElemento,
                        declaraciones,
                        cualTitular,
                        declaracion,
                        payType
                    )
                }
            }
    }

    /**
     * Called from onNormal, so the toolbar title follows the current language on every render.
     */
    private fun setTitle() {
        (activity as MainActivity).apply {
            setupAppBar(
                ToolbarModel(
                    visibility = true,
                    isFirstLevelScreen = false,
                    title = idiomaUtils.getAccesoConNumeroDeReferencia(idioma),
                    activeUserVisibility = false,
                    deleteVisibility = false,
                    addUserVisibility = false,
                    closeVisibility = false,
                    moreVisibility = false,
                    walletConfigVisibility = false,
                    backupActualToolbar = true,
                    null,
                    false,
                    false
                )
            )
            // The bottom navigation is set up with false and -1 on this screen.
            setupBottomNavigation(false, -1)
        }
    }

    /**
     * Pulls every visible label from IdiomaUtils for the given code, including the two stepper
     * captions. This keeps the screen matched to the state's language.
     */
    private fun rellenarTextos(idioma: String) {
        requireView().findViewById<TextInputLayout>(R.id.tilNif)
            .hint =
            idiomaUtils.getNif(idioma)
        requireView().findViewById<TextInputLayout>(R.id.tilReference)
            .hint =
            idiomaUtils.getNumeroDeReferencia(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbNoTengoReferencia)
            .text =
            idiomaUtils.getNoTengoNumeroDeReferencia(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbLogin)
            .text =
            idiomaUtils.getIdentificarme(idioma)

        requireView().findViewById<TextView>(R.id.tvStepperIdentificacion)
            .text =
            idiomaUtils.getIdentificarUsuario(idioma)
        requireView().findViewById<TextView>(R.id.tvStepperActivacion)
            .text =
            idiomaUtils.getAnadirUsuario(idioma)
    }

    /**
     * External addresses are passed to vm.abrirNavegadorInterno with the flag true and the origin
     * tag "referenceLogin".
     */
    private fun openExternalBrowser(url: String) {
        vm.abrirNavegadorInterno(
            requireContext(),
            url,
            true,
            "referenceLogin"
        )
    }

    /**
     * Internal, like the fields above, so the callback classes given this fragment can reach it.
     * It forwards the current field copies, including the ID date and support values, to the
     * fiscal-data login flow.
     */
    internal fun goToFiscalDataLogin () {
        vm.goToFiscalDataLogin(nif, nifDate, nifSupport, continueToSubmitDeclaration, ejercicio, cookieWww12, registradoEnClave, activadoAppClave, activadoPin, accion, declaracion, declaraciones, payType, idElemento)
    }


    /**
     * Chooses one of three option dialogs. With certificates enabled it offers box, Cl@ve,
     * certificate and DNIe. For a spouse or child who is continuing a submission, with renewal
     * disabled and no Cl@ve registration, it offers Cl@ve only. Otherwise it offers box and Cl@ve.
     * The box in the second case only closes the dialog.
     */
    private fun showDialogNoTengoReferencia() {
        // The options dialog is a local value here, not the shared field, because its callback
        // object gets the dialog instance directly.
        if (habilitadoCertificado) {
            val mParentFragmentManager = (activity as MainActivity).supportFragmentManager
            val obtenerReferenciaDialogFragment = ObtenerReferenciaDialogFragment()
            obtenerReferenciaDialogFragment.setData(
                ObtenerReferenciaDialogData(
                    idioma,
                    idiomaUtils.getAnadirUsuario(idioma),
                    idiomaUtils.getObtenerNumeroDeReferenciaCon(idioma),
                    if (!inhabilitadoReno) idiomaUtils.getConCasilla(idioma) else null,
                    idiomaUtils.getClaveMovilIncluyeClavePin(idioma),
                    idiomaUtils.getCertificadoElectronico(idioma),
                    idiomaUtils.getDniElectronico(idioma)
                )
            )
            // ObtenerReferenciaCallback closes the options dialog before each option's next step; in
            // the middle branch it stays open under the Cl@ve dialogs.
            obtenerReferenciaDialogFragment.setCallback(ObtenerReferenciaCallback(obtenerReferenciaDialogFragment, this))
            obtenerReferenciaDialogFragment.show(
                mParentFragmentManager,
                "OptionsDialogFragment"
            )
        } else if (isConyugeHijo && continueToSubmitDeclaration && inhabilitadoReno && !registradoEnClave) {
            // This branch is entered only when registradoEnClave is false. Unless a later render
            // changes that field, the Clave button takes the not-registered case below.
            val mParentFragmentManager = (activity as MainActivity).supportFragmentManager
            dialogMetodoObtenerReferencia = ObtenerReferenciaDialogFragment()
            dialogMetodoObtenerReferencia.setData(
                ObtenerReferenciaDialogData(
                    idioma,
                    idiomaUtils.getAnadirUsuario(idioma),
                    idiomaUtils.getPuedesObtenerElNumeroDeReferencia(idioma),
                    null,
                    idiomaUtils.getClaveMovilIncluyeClavePin(idioma),
                    null,
                    null
                )
            )
            // Box, certificate and DNIe only close the options dialog here. Box and the two card
            // options are passed as null in this variant's data.
            dialogMetodoObtenerReferencia.setCallback(object : IObtenerReferenciaDialogCallback {
                override fun onCasillaClicked() {
                    dialogMetodoObtenerReferencia.dismiss()
                }

                // Clave does not close the options dialog here. Each follow-up dialog opens above
                // it, or the view model is called directly.
                override fun onClaveMovilClicked() {
                    // Not registered shows the registration dialog with five data values and no
                    // callback. Registered but without the app active shows the activation dialog,
                    // wired to NoActivadoEnClaveCallback2.
                    if (!registradoEnClave) {
                        var mParentFragmentManager = requireActivity().supportFragmentManager
                        val noRegistradoEnClaveDialogFragment = NoRegistradoEnClaveDialogFragment()
                        noRegistradoEnClaveDialogFragment.setData(
                            NoRegistradoEnClaveDialogData(
                                idioma,
                                nif,
                                true,
                                false,
                                false
                            )
                        )
                        noRegistradoEnClaveDialogFragment.show(
                            mParentFragmentManager,
                            "NoRegistradoEnClaveDialogFragment"
                        )
                    } else if (!activadoAppClave) {
                        var mParentFragmentManager = requireActivity().supportFragmentManager
                        val noActivadoEnClaveDialogFragment = NoActivadoEnClaveDialogFragment()
                        noActivadoEnClaveDialogFragment.setData(
                            NoActivadoEnClaveDialogData(idioma, nif, true, false, false)
                        )
                        noActivadoEnClaveDialogFragment.setCallback(NoActivadoEnClaveCallback2(noActivadoEnClaveDialogFragment, this@ReferenceLoginFragment))
                        noActivadoEnClaveDialogFragment.show(
                            mParentFragmentManager,
                            "NoActivadoEnClaveDialogFragment"
                        )
                    } else if (activadoAppClave && activadoPin == true) {
                        // With the app active and PIN true, the PIN dialog opens with
                        // ActivadoEnClavePinCallback2; PIN null matches no branch.
                        var mParentFragmentManager = requireActivity().supportFragmentManager
                        val activadoEnClavePinDialogFragment = ActivadoEnClavePinDialogFragment()
                        activadoEnClavePinDialogFragment.setData(
                            ActivadoEnClavePinDialogData(
                                idioma,
                                nif,
                                true,
                                false
                            )
                        )
                        activadoEnClavePinDialogFragment.setCallback(ActivadoEnClavePinCallback2(activadoEnClavePinDialogFragment, this@ReferenceLoginFragment))

                        activadoEnClavePinDialogFragment.show(
                            mParentFragmentManager,
                            "ActivadoEnClavePinDialogFragment"
                        )
                    } else if (activadoAppClave && activadoPin == false) {
                        // With the app active and PIN false, the user is added straight through
                        // Clave, with tenemosTitular = true and the current field copies.
                        vm.aniadirConClaveMovil(
                            idioma,
                            nif,
                            cookieWww12,
                            tipoAutenticacion,
                            tenemosTitular = true,
                            continueToSubmitDeclaration,
                            ejercicio,
                            activadoAppClave,
                            accion,
                            idElemento,
                            declaraciones,
                            payType,
                            declaracion
                        )
                    }
                }

                // These handlers exist only to fulfil the callback interface, since this variant
                // passes null for both options.
                override fun onCertificadoElectronicoClicked() {
                    dialogMetodoObtenerReferencia.dismiss()
                }

                override fun onDniElectronicoClicked() {
                    dialogMetodoObtenerReferencia.dismiss()
                }
            })
            dialogMetodoObtenerReferencia.show(
                mParentFragmentManager,
                "OptionsDialogFragment"
            )
        } else {
            // Default variant: the box option shows unless renewal is disabled, and the
            // certificate and DNIe options are passed as null.
            val mParentFragmentManager = (activity as MainActivity).supportFragmentManager
            dialogMetodoObtenerReferencia = ObtenerReferenciaDialogFragment()
            dialogMetodoObtenerReferencia.setData(
                ObtenerReferenciaDialogData(
                    idioma,
                    idiomaUtils.getAnadirUsuario(idioma),
                    idiomaUtils.getObtenerNumeroDeReferenciaCon(idioma),
                    if (inhabilitadoReno) null else idiomaUtils.getConCasilla(idioma),
                    idiomaUtils.getClaveMovilIncluyeClavePin(idioma),
                    null,
                    null
                )
            )
            // Unlike the previous variant, both the box and Clave close the options dialog before
            // their next step.
            dialogMetodoObtenerReferencia.setCallback(object : IObtenerReferenciaDialogCallback {
                // Box moves on to the fiscal-data login with the current field values.
                override fun onCasillaClicked() {
                    dialogMetodoObtenerReferencia.dismiss()
                    goToFiscalDataLogin()
                }

                // Same cascade as the spouse or child variant, except the data has four values and
                // the callbacks are the "3" classes. Activated with PIN null still matches
                // nothing.
                override fun onClaveMovilClicked() {
                    dialogMetodoObtenerReferencia.dismiss()
                    if (!registradoEnClave) {
                        var mParentFragmentManager = requireActivity().supportFragmentManager
                        val noRegistradoEnClaveDialogFragment = NoRegistradoEnClaveDialogFragment()
                        noRegistradoEnClaveDialogFragment.setData(
                            NoRegistradoEnClaveDialogData(idioma, nif, true, false)
                        )
                        noRegistradoEnClaveDialogFragment.show(
                            mParentFragmentManager,
                            "NoRegistradoEnClaveDialogFragment"
                        )
                    } else if (!activadoAppClave) {
                        var mParentFragmentManager = requireActivity().supportFragmentManager
                        val noActivadoEnClaveDialogFragment = NoActivadoEnClaveDialogFragment()
                        noActivadoEnClaveDialogFragment.setData(
                            NoActivadoEnClaveDialogData(idioma, nif, true, false)
                        )
                        noActivadoEnClaveDialogFragment.setCallback(NoActivadoEnClaveCallback3(noActivadoEnClaveDialogFragment, this@ReferenceLoginFragment))
                        noActivadoEnClaveDialogFragment.show(
                            mParentFragmentManager,
                            "NoActivadoEnClaveDialogFragment"
                        )
                    } else if (activadoAppClave && activadoPin == true) {
                        var mParentFragmentManager = requireActivity().supportFragmentManager
                        val activadoEnClavePinDialogFragment = ActivadoEnClavePinDialogFragment()
                        activadoEnClavePinDialogFragment.setData(
                            ActivadoEnClavePinDialogData(idioma, nif, true, false)
                        )
                        activadoEnClavePinDialogFragment.setCallback(ActivadoEnClavePinCallback3(activadoEnClavePinDialogFragment, this@ReferenceLoginFragment))

                        activadoEnClavePinDialogFragment.show(
                            mParentFragmentManager,
                            "ActivadoEnClavePinDialogFragment"
                        )
                    } else if (activadoAppClave && activadoPin == false) {
                        // Identical call to the one in the spouse or child variant, so a change to
                        // its arguments has to be made in both places.
                        vm.aniadirConClaveMovil(
                            idioma,
                            nif,
                            cookieWww12,
                            tipoAutenticacion,
                            tenemosTitular = true,
                            continueToSubmitDeclaration,
                            ejercicio,
                            activadoAppClave,
                            accion,
                            idElemento,
                            declaraciones,
                            payType,
                            declaracion
                        )
                    }
                }

                // Reached only if the dialog shows these options anyway; each one just closes it.
                override fun onCertificadoElectronicoClicked() {
                    dialogMetodoObtenerReferencia.dismiss()
                }

                override fun onDniElectronicoClicked() {
                    dialogMetodoObtenerReferencia.dismiss()
                }
            })
            dialogMetodoObtenerReferencia.show(
                mParentFragmentManager,
                "OptionsDialogFragment"
            )
        }
    }

    /**
     * Layout inflated by the base fragment for this screen.
     */
    override fun getFragmentLayout(): Int {
        return R.layout.fragment_reference_login
    }

    /**
     * Returns false for every error and does no handling of its own here.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }

    /**
     * No loading indicator is drawn by this fragment.
     */
    override fun onLoading(data: EmaExtraData) {

    }
}
