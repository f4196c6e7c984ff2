/*
 * Runs the screen where the taxpayer picks an individual or a most-favourable joint calculation,
 * depending on whether the spouse is identified. onNormal copies the session state (cookies,
 * service identity, tax year, language) into fields and relabels the view. It then asks the view
 * model to check the spouse's state, or, if spouse www9 cookies are already known, to check the
 * spouse's address ratification. The view model answers with single events that show one of three
 * cards, open dialogs or start the www6 and www12 challenge dialogs. The button listeners set in
 * setupEvents read the fields at click time, so they act on whatever onNormal and later events
 * stored last.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborradorv2

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import es.selbezo.dgc.domain.entities.DeclarationModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.EVENT_ASK_CONFIRMATION
import es.selbezo.dgc.mobile.EVENT_CONYUGE_NO_REGISTRADO_CLAVE
import es.selbezo.dgc.mobile.EVENT_COOKIES_CADUCADAS_CONYUGE
import es.selbezo.dgc.mobile.EVENT_EXPIRED_REFERENCE
import es.selbezo.dgc.mobile.EVENT_GO_BACK
import es.selbezo.dgc.mobile.EVENT_PARTNER_NOT_IDENTIFIED
import es.selbezo.dgc.mobile.EVENT_PARTNER_OK
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_MODAL_WWW6
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.dialog.desafioWww12.DesafioWww12DialogData
import es.selbezo.dgc.mobile.dialog.desafioWww6.DesafioWww6DialogData
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.PartnerIdentificationV2State
import es.selbezo.dgc.mobile.ui.dialog.DatosPartnerIdentificationAux
import es.selbezo.dgc.mobile.ui.dialog.DesafioWww12DialogFragment
import es.selbezo.dgc.mobile.ui.dialog.DesafioWww6DialogFragment
import es.selbezo.dgc.mobile.ui.dialog.IDesafioWww12DialogCallback
import es.selbezo.dgc.mobile.ui.dialog.IDesafioWww6DialogCallback
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaBaseState
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

/**
 * Gets its view model and navigator from Kodein through instance(). The ViewModel type parameter
 * is also the type that onInitializedWithToolbarsManagement receives and stores in vm.
 */
class PartnerIdentificationV2Fragment : BaseToolbarsFragment<PartnerIdentificationV2State, PartnerIdentificationV2ViewModel, HomeNavigator.Navigation>() {

    override val viewModelSeed: PartnerIdentificationV2ViewModel by instance()
    override val navigator: HomeNavigator by instance()
    /**
     * Stays "es" until onNormal replaces it with the state's language, so an event handled before
     * the first onNormal builds its texts in that default.
     */
    internal var idioma = "es"
    internal var idiomaUtils = IdiomaUtils()
    /**
     * Holds the fully qualified name of the state class.
     */
    override val inputStateKey = PartnerIdentificationV2State::class.java.name

    /**
     * Set only in onInitializedWithToolbarsManagement; any listener or event that touches it
     * before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var vm: PartnerIdentificationV2ViewModel
    private var activeUser: UserModel? = null
    /**
     * These service identity strings start empty and are filled by onNormal; every navigation and
     * validation call passes them on unchanged.
     */
    private var nifServicio = ""
    private var nombreServicio = ""
    private var apellidosServicio = ""
    private var datoContrasteServicio = ""
    private var tipoAutenticacionServicio = ""
    /**
     * The lateinit strings below get their values only in onNormal; the listeners from setupEvents
     * read them when clicked, so a click before the first onNormal would throw.
     */
    internal lateinit var ejercicio: String
    private lateinit var cookiesServicioWww6: String
    private lateinit var cookiesServicioWww9: String
    private lateinit var cookiesServicioWww12: String
    /**
     * An empty value sends the most-favourable button down the www9 check; any other value sends
     * it down the www6 check.
     */
    private var cookiesServicioWww6Conyuge = ""
    internal var isWww6Domain = false
    internal lateinit var nifConyuge: String
    /**
     * An empty value at onNormal time starts checkState; otherwise checkRatificacionDomicilio
     * runs. EVENT_PARTNER_OK overwrites it with the event payload.
     */
    private var cookiesWww9Conyuge = ""
    /**
     * nifPartner and referencePartner stay empty until EVENT_EXPIRED_REFERENCE fills them; the
     * renew-reference button passes whatever they hold at click time.
     */
    private var nifPartner: String = ""
    private var referencePartner: String = ""

    /**
     * vm is stored before setupEvents, so no click listener can reach an unset vm. setupEvents
     * calls requireView, so the view must already exist at this point.
     */
    override fun onInitializedWithToolbarsManagement(viewModel: PartnerIdentificationV2ViewModel, mainToolbarViewModel: MainActivityViewModel) {
        vm = viewModel
        setupEvents()
    }

    override fun onNormal(data: PartnerIdentificationV2State) {
        activeUser = data.activeUser
        nifConyuge = data.nifConyuge
        ejercicio = data.ejercicio
        cookiesServicioWww6 = data.cookiesServicioWww6
        cookiesServicioWww9 = data.cookiesServicioWww9
        cookiesServicioWww12 = data.cookiesServicioWww12
        isWww6Domain = data.isWww6Domain
        nifServicio = data.nifServicio
        nombreServicio = data.nombreServicio
        apellidosServicio = data.apellidosServicio
        datoContrasteServicio = data.datoContrasteServicio
        tipoAutenticacionServicio = data.tipoAutenticacionServicio
        cookiesServicioWww6Conyuge = data.cookiesServicioWww6Conyuge
        cookiesWww9Conyuge = data.cookiesWww9Conyuge
        // The language is read before rellenarTextos and the toolbar call, so both use the
        // language from the state.
        idioma = data.idiomaApp

        rellenarTextos(idioma)

        (activity as MainActivity).showTopToolbar(
            ToolbarModel(true, true, if (data.title.isEmpty()) idiomaUtils.getPresentacionDeclaracion(idioma) else data.title, false, false, true, false, false, false, true, null, false, false)
        )

        // The first spouse lookup depends on whether spouse www9 cookies already came in with the
        // state.
        if(cookiesWww9Conyuge == "")
            checkState()
        else
            checkRatificacionDomicilio()
    }

    /**
     * Rewrites every fixed label of the three cards in the given language. Because onNormal calls
     * it each time, it also resets the not-identified message that EVENT_PARTNER_NOT_IDENTIFIED
     * may have replaced.
     */
    private fun rellenarTextos(idioma: String) {
        requireView().findViewById<TextView>(R.id.tvMensajeConyugeIdentificado).text = idiomaUtils.getMensajeConyugeYaIdentificado(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbIndividualOptionPartnerOk).text = idiomaUtils.getCalculoIndividual(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbMostFavorableOption).text = idiomaUtils.getCalculoMasFavorable(idioma)
        requireView().findViewById<TextView>(R.id.tvPartnerNotIdentifiedMessage).text = idiomaUtils.getRealizarCalculoFavorableIdentificarConyuge(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbAddPartner).text = idiomaUtils.getIdentificarAlConyuge(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbIndividualOptionPartnerNotIdentified).text = idiomaUtils.getCalculoIndividual(idioma)
        requireView().findViewById<TextView>(R.id.tvMensajeConyugeConReferenciaCaducada).text = idiomaUtils.getMensajeNecesarioRenovarReferenciaConyuge(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbRenewReferencePartner).text = idiomaUtils.getRenovarReferenciaConyuge(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbIndividualOptionPartnerExpiredReference).text = idiomaUtils.getCalculoIndividual(idioma)
    }

    /**
     * Branches on data.type, which mixes named event constants with raw numeric codes; any type
     * not matched here goes to the base fragment.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            EVENT_GO_BACK -> requireActivity().onBackPressed()
            // Offers two ways forward with no cancel button: activate the user wallet through the
            // view model, or close the dialog and start the www12 challenge.
            EVENT_ASK_CONFIRMATION -> {
                val dialogManager = DialogManager()
                val titulo = idiomaUtils.getAviso(idioma)
                val msg = idiomaUtils.getIdentificarConyugeActivarCartera(idioma)
                val okLabel = idiomaUtils.getActivarCarteraDeUsuarios(idioma)
                val okListener= DialogInterface.OnClickListener {
                        dialog, _ ->
                    vm.goToUserWallet()
                    dialog.dismiss()
                }
                val optionalBtn2Label = idiomaUtils.getConClavePin(idioma)
                val optinalBtn2Listener = DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    doDesafioWww12()
                }
                dialogManager.getBasicDialog(titulo, msg,okLabel,okListener, null, null, optionalBtn2Label, optinalBtn2Listener, requireContext()).show()
            }

            // Each of the three card events makes exactly one card visible and hides the other
            // two.
            EVENT_PARTNER_OK ->{
                requireView().findViewById<MaterialCardView>(R.id.mcvPartnerOk).visibility = View.VISIBLE
                requireView().findViewById<MaterialCardView>(R.id.mcvPartnerNotIdentified).visibility = View.GONE
                requireView().findViewById<MaterialCardView>(R.id.mcvPartnerWithExpiredReference).visibility = View.GONE
                // The payload becomes the spouse www9 cookies, which the www9 ratification call
                // later receives.
                cookiesWww9Conyuge = data.extraData.toString()
            }

            EVENT_PARTNER_NOT_IDENTIFIED ->{
                requireView().findViewById<MaterialCardView>(R.id.mcvPartnerOk).visibility = View.GONE
                requireView().findViewById<MaterialCardView>(R.id.mcvPartnerNotIdentified).visibility = View.VISIBLE
                // The server-supplied text replaces the localized message set by rellenarTextos.
                requireView().findViewById<TextView>(R.id.tvPartnerNotIdentifiedMessage).text = data.extraData.toString()
                requireView().findViewById<MaterialCardView>(R.id.mcvPartnerWithExpiredReference).visibility = View.GONE
            }
            // Offers three buttons: add the spouse as a user, which runs the wallet check with the
            // spouse NIF, tax year and domain flag; cancel; or open a fixed external address in
            // the browser, passing the current language.
            EVENT_CONYUGE_NO_REGISTRADO_CLAVE ->{
                val dialogManager = DialogManager()
                val titulo = idiomaUtils.getIdentificarAlConyuge(idioma)
                val msg = idiomaUtils.getConyugeNoRegistradoClaveIdentificarReferencia(idioma)
                val okLabel = idiomaUtils.getAnadirUsuario(idioma)
                val okListener= DialogInterface.OnClickListener {
                        dialog, _ ->
                    vm.checkStateWallet(nifConyuge, ejercicio, isWww6Domain)
                    dialog.dismiss()
                }
                val cancelLabel = idiomaUtils.getCancelar(idioma)
                val cancelListener = DialogInterface.OnClickListener {
                        dialog, _ ->
                    dialog.dismiss()
                }
                val optionalBtn2Label = idiomaUtils.getRegistrarElConyugeEnClave(idioma)
                val optinalBtn2Listener = DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    UrlUtils.openExternalBrowser(requireContext(), "https://www12.agenciatributaria.gob.es/wlpl/BUCV-JDIT/PasarelaC31h", idioma)
                }
                dialogManager.getBasicDialog(titulo, msg,okLabel,okListener, cancelLabel, cancelListener, optionalBtn2Label, optinalBtn2Listener, requireContext()).show()
            }
            // Errores que muestran el diálogo genérico con el código recibido
            20701, 20703, 20704, 25101, 25103, 25104,
            20901, 20903, 20904,
            23301, 23303, 23304,
            23601, 23603, 23604,
            23701, 23703, 23704,
            24501, 24503, 24504,
            24601, 24603, 24604,
            30107 -> {
                // Shows the numeric type itself as the error code text, so a type of 20701 appears
                // as "20701".
                val dialogManager = DialogManager()
                dialogManager.getGenericErrorDialog(requireContext(), data.type.toString(), idioma).show()
            }
            // Errores de conexión
            20702, 25102, 20902, 23302, 23602, 23702, 24502, 24602 -> {
                // These connection codes all open the same dialog, with the argument always false.
                showNoInternetDialog(false)
            }

            EVENT_EXPIRED_REFERENCE ->{
                requireView().findViewById<MaterialCardView>(R.id.mcvPartnerOk).visibility = View.GONE
                requireView().findViewById<MaterialCardView>(R.id.mcvPartnerNotIdentified).visibility = View.GONE
                requireView().findViewById<MaterialCardView>(R.id.mcvPartnerWithExpiredReference).visibility = View.VISIBLE
                // The payload is split on commas: the first piece is the reference and the second
                // is the NIF, so "R1,N1" gives referencePartner "R1" and nifPartner "N1". A
                // payload without a comma has no second piece.
                referencePartner = data.extraData.toString().split(",")[0]
                nifPartner = data.extraData.toString().split(",")[1]
            }

            // Expired spouse cookies are renewed by running the www12 challenge again.
            EVENT_COOKIES_CADUCADAS_CONYUGE -> {
                doDesafioWww12()
            }

            23317, 24517 -> {
                // These codes start the challenge only when the payload matches the spouse NIF;
                // any other payload is ignored with no feedback.
                if(nifConyuge == data.extraData.toString()) {
                    doDesafioWww12()
                }
            }

        // The open-web button calls the view model and leaves the dialog open. The accept button
        // closes it and goes back a screen.
        EVENT_SERVER_MESSAGE_ERROR -> {
            val dialogManager = DialogManager()
            val titulo = idiomaUtils.getPalabraError(idioma)
            val msg = data.extraData.toString()
            val okLabel = idiomaUtils.getAbirRentaWeb(idioma)
            val okListener= DialogInterface.OnClickListener { _, _ ->
                vm.abrirRentaWebLogado()
            }
            val cancelLabel = idiomaUtils.getAceptar(idioma)
            val cancelListener = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                requireActivity().onBackPressed()
            }
            dialogManager.getBasicDialog(titulo, msg,okLabel,okListener, cancelLabel, cancelListener, null, null, requireContext()).show()
        }

            // The only button closes the dialog and asks MainActivity to restart the app.
            EVENT_REINICIAR_APP -> {
                val dialogManager = DialogManager()
                val titulo = idiomaUtils.getPalabraError(idioma)
                val msg = data.extraData.toString()
                val okLabel = idiomaUtils.getAceptar(idioma)
                val okListener= DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    (activity as MainActivity).reiniciarApp()
                }
                dialogManager.getBasicDialog(titulo, msg,okLabel,okListener, null, null, null, null, requireContext()).show()
            }

            // Same two-button layout as the server error dialog, with a notice title instead of an
            // error title.
            EVENT_SERVER_MESSAGE_AVISO -> {
                val dialogManager = DialogManager()
                val titulo = idiomaUtils.getAviso(idioma)
                val msg = data.extraData.toString()
                val okLabel = idiomaUtils.getAbirRentaWeb(idioma)
                val okListener= DialogInterface.OnClickListener { _, _ ->
                    vm.abrirRentaWebLogado()
                }
                val cancelLabel = idiomaUtils.getAceptar(idioma)
                val cancelListener = DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    requireActivity().onBackPressed()
                }
                dialogManager.getBasicDialog(titulo, msg,okLabel,okListener, cancelLabel, cancelListener, null, null, requireContext()).show()
            }

            // The payload must be a DatosPartnerIdentificationAux; it is cast three times, so any
            // other type throws ClassCastException. The dialog goes into a field so the callback
            // below can read its view.
            EVENT_SHOW_MODAL_WWW6 -> {
                val supportFragmentManager = requireActivity().supportFragmentManager
                desafioWww6DialogFragment = DesafioWww6DialogFragment(vm as AppViewModel<EmaBaseState, HomeNavigator.Navigation>)
                desafioWww6DialogFragment.setData(
                    DesafioWww6DialogData(
                        nif = nifConyuge,
                        codigo = (data.extraData as DatosPartnerIdentificationAux).codigo,
                        cookiesServicioWww12 = (data.extraData as DatosPartnerIdentificationAux).cookiesServicioWww12Conyuge,
                        tipoOrigen = "",
                        conyuge = true,
                        noLlamarAviewModel = true
                    )
                )
                // On continue, the code and PIN are read from the dialog's inputs at that moment
                // and passed, with the spouse cookies from the payload and the dialog itself, to
                // the www6 validation.
                desafioWww6DialogFragment.setCallback(object : IDesafioWww6DialogCallback {
                    override fun onContinueClicked() {
                        vm.validarDesafioWww6(
                            desafioWww6DialogFragment.requireView().findViewById<TextInputEditText>(R.id.tietCodigo).text.toString(),
                            desafioWww6DialogFragment.requireView().findViewById<TextInputEditText>(R.id.tietPin).text.toString(),
                            nifConyuge,
                            (data.extraData as DatosPartnerIdentificationAux).cookiesServicioWww12Conyuge,
                            activeUser, ejercicio, cookiesServicioWww6, cookiesServicioWww9, cookiesServicioWww12, isWww6Domain, nifServicio, nombreServicio, apellidosServicio, datoContrasteServicio, tipoAutenticacionServicio,desafioWww6DialogFragment)
                    }
                })
                desafioWww6DialogFragment.show(supportFragmentManager, "DesafioWww6DialogFragment")
            }

            else -> {
                // Unmatched event types go to the base fragment's handling.
                super.onSingleEvent(data)
            }
        }
    }

    /**
     * Assigned only by EVENT_SHOW_MODAL_WWW6; each new event replaces the reference, so the
     * callback reads whichever dialog was created last.
     */
    private lateinit var desafioWww6DialogFragment: DesafioWww6DialogFragment

    /**
     * Registers listeners once, after vm is set. Every listener reads the fields at click time,
     * not when it is registered.
     */
    private fun setupEvents(){
        requireView().findViewById<MaterialButton>(R.id.mbRenewReferencePartner).setOnClickListener {
            vm.navigateToRenovarReference(nifPartner, referencePartner, ejercicio, isWww6Domain)
        }
        // The individual options pass "2", while the most-favourable paths pass "1"; each click
        // builds a new empty DeclarationModel.
        requireView().findViewById<MaterialButton>(R.id.mbIndividualOptionPartnerExpiredReference).setOnClickListener {
            vm.goToTramitacionBorrador(activeUser, "2", DeclarationModel(), nifConyuge, ejercicio, cookiesServicioWww6, cookiesServicioWww9, cookiesServicioWww12, isWww6Domain, nifServicio, nombreServicio, apellidosServicio, datoContrasteServicio, tipoAutenticacionServicio, cookiesWww6Conyuge = cookiesServicioWww6Conyuge)
        }
        requireView().findViewById<MaterialButton>(R.id.mbIndividualOptionPartnerOk).setOnClickListener {
            vm.goToTramitacionBorrador(activeUser, "2", DeclarationModel(), nifConyuge, ejercicio, cookiesServicioWww6, cookiesServicioWww9, cookiesServicioWww12, isWww6Domain, nifServicio, nombreServicio, apellidosServicio, datoContrasteServicio, tipoAutenticacionServicio,cookiesWww6Conyuge = cookiesServicioWww6Conyuge)
        }
        requireView().findViewById<MaterialButton>(R.id.mbMostFavorableOption).setOnClickListener {
            // A non-empty spouse www6 cookie chooses the www6 ratification check. Only the www9
            // branch also receives the spouse www9 cookies.
            if(cookiesServicioWww6Conyuge != "") {
                vm.checkDomicilioRatificadoConyugeWww6(
                    activeUser,
                    "1",
                    DeclarationModel(),
                    nifConyuge,
                    ejercicio,
                    cookiesServicioWww6,
                    cookiesServicioWww9,
                    cookiesServicioWww12,
                    isWww6Domain,
                    nifServicio,
                    nombreServicio,
                    apellidosServicio,
                    datoContrasteServicio,
                    tipoAutenticacionServicio,
                    cookiesWww6Conyuge = cookiesServicioWww6Conyuge
                )
            }else{
                vm.checkDomicilioRatificadoConyugeWww9(
                    activeUser,
                    "1",
                    DeclarationModel(),
                    nifConyuge,
                    ejercicio,
                    cookiesServicioWww6,
                    cookiesServicioWww9,
                    cookiesServicioWww12,
                    isWww6Domain,
                    nifServicio,
                    nombreServicio,
                    apellidosServicio,
                    datoContrasteServicio,
                    tipoAutenticacionServicio,
                    cookiesWww9Conyuge = cookiesWww9Conyuge,
                    cookiesWww6Conyuge = cookiesServicioWww6Conyuge
                )
            }
        }

        // Asks how to identify the spouse: add the spouse as a user through the wallet check, or
        // take the PIN route, which closes this dialog before opening the www12 challenge.
        requireView().findViewById<MaterialButton>(R.id.mbAddPartner).setOnClickListener {
            val dialogManager = DialogManager()
            val titulo = idiomaUtils.getIdentificarAlConyuge(idioma)
            val msg = idiomaUtils.getComoDeseaIdentificarAlConyuge(idioma)
            val okLabel = idiomaUtils.getAnadirUsuario(idioma)
            val okListener= DialogInterface.OnClickListener {
                    dialog, _ ->
                vm.checkStateWallet(nifConyuge, ejercicio, isWww6Domain)
                dialog.dismiss()
            }
            val optionalBtn2Label = idiomaUtils.getConClavePin(idioma)
            val optinalBtn2Listener = DialogInterface.OnClickListener {
                    dialog, _ ->
                dialog.dismiss()
                doDesafioWww12()
            }
            dialogManager.getBasicDialog(titulo, msg,okLabel,okListener, null, null, optionalBtn2Label, optinalBtn2Listener, requireContext()).show()
        }

        requireView().findViewById<MaterialButton>(R.id.mbIndividualOptionPartnerNotIdentified).setOnClickListener {
            vm.goToTramitacionBorrador(activeUser, "2", DeclarationModel(), nifConyuge, ejercicio, cookiesServicioWww6, cookiesServicioWww9, cookiesServicioWww12, isWww6Domain, nifServicio, nombreServicio, apellidosServicio, datoContrasteServicio, tipoAutenticacionServicio,cookiesWww6Conyuge = cookiesServicioWww6Conyuge)
        }
    }

    /**
     * Sends the spouse NIF and spouse www6 cookies to the view model, which answers through the
     * card events.
     */
    private fun checkState(){
        vm.checkState(nifConyuge, cookiesServicioWww6Conyuge)
    }

    /**
     * Runs the same www9 ratification call as the most-favourable button, with option "1";
     * onNormal uses it when spouse www9 cookies already exist.
     */
    private fun checkRatificacionDomicilio(){
        vm.checkDomicilioRatificadoConyugeWww9(
            activeUser,
            "1",
            DeclarationModel(),
            nifConyuge,
            ejercicio,
            cookiesServicioWww6,
            cookiesServicioWww9,
            cookiesServicioWww12,
            isWww6Domain,
            nifServicio,
            nombreServicio,
            apellidosServicio,
            datoContrasteServicio,
            tipoAutenticacionServicio,
            cookiesWww9Conyuge = cookiesWww9Conyuge,
            cookiesWww6Conyuge = cookiesServicioWww6Conyuge
        )
    }

    /**
     * Builds a new challenge dialog on each call and keeps it in a local value, so its callback
     * reads the same dialog that was shown. The dialog is given only the spouse NIF and the
     * noLlamarAviewModel flag.
     */
    internal fun doDesafioWww12(){
        val supportFragmentManager = requireActivity().supportFragmentManager
        val desafioWww12DialogFragment = DesafioWww12DialogFragment(vm as AppViewModel<EmaBaseState, HomeNavigator.Navigation>)
        desafioWww12DialogFragment.setData(
            DesafioWww12DialogData(nif = nifConyuge,
                noLlamarAviewModel = true)
        )
        desafioWww12DialogFragment.setCallback(object : IDesafioWww12DialogCallback {
            override fun onContinueClicked() {
                // All three inputs are trimmed before validation, so "  X1 " is sent as "X1".
                var nif = desafioWww12DialogFragment.requireView().findViewById<TextInputEditText>(R.id.tietNif).text.toString().trim()
                var nifDate = desafioWww12DialogFragment.requireView().findViewById<TextInputEditText>(R.id.tietNifDate).text.toString().trim()
                var nifSupport = desafioWww12DialogFragment.requireView().findViewById<TextInputEditText>(R.id.tietNifSupport).text.toString().trim()
                val marcaDni = if(desafioWww12DialogFragment.errorDniAzul) "X" else ""
                val marcaNie = if(desafioWww12DialogFragment.errorNieAzul) "X" else ""
                // The marks and type come from the dialog's two error flags. Both false gives
                // marcaDni "", marcaNie "" and tipo "10"; errorDniAzul true gives marcaDni "X" and
                // tipo "0".
                val tipo = if(!desafioWww12DialogFragment.errorNieAzul && !desafioWww12DialogFragment.errorDniAzul) "10" else "0"

                // activity!! throws if the fragment is detached when continue is pressed.
                vm.validarDesafioWww12(
                    nif,nifDate,nifSupport, marcaDni, marcaNie, tipo, requireContext(),
                    activity!!, activeUser, ejercicio, cookiesServicioWww6, cookiesServicioWww9, cookiesServicioWww12, isWww6Domain, nifServicio, nombreServicio, apellidosServicio, datoContrasteServicio, tipoAutenticacionServicio,desafioWww12DialogFragment)
            }

        })
        desafioWww12DialogFragment.show(supportFragmentManager, "DesafioWww12DialogFragment")
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_partner_identification_v2
    }

    /**
     * Left empty, so the loading state changes nothing on this screen.
     */
    override fun onLoading(data: EmaExtraData) {
    }

    override fun onError(error: Throwable): Boolean {
        return false
    }


}
