/*
 * Runs the partner-identification step that comes before goToTramitacionBorrador. onNormal copies
 * the state's user, NIFs, exercise, language, cookie strings and service credentials into fields,
 * then asks the view model to check the partner. The view model answers through onSingleEvent.
 * That method shows exactly one of three cards (identified, not identified, expired reference),
 * opens ratification, PIN, notice and error dialogs, or calls back into the view model. The button
 * listeners are wired once at initialization but read the fields only when clicked, so they depend
 * on onNormal having run first.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborrador

import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import es.selbezo.dgc.domain.entities.DeclarationModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.EVENT_ASK_CONFIRMATION
import es.selbezo.dgc.mobile.EVENT_ASK_PIN
import es.selbezo.dgc.mobile.EVENT_EXPIRED_REFERENCE
import es.selbezo.dgc.mobile.EVENT_GO_BACK
import es.selbezo.dgc.mobile.EVENT_INCORRECT_REFERENCE
import es.selbezo.dgc.mobile.EVENT_PARTNER_NOT_IDENTIFIED
import es.selbezo.dgc.mobile.EVENT_PARTNER_OK
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SMS_ASKED
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.dialog.desafioWww6.DesafioWww6Dialog
import es.selbezo.dgc.mobile.dialog.desafioWww6.DesafioWww6DialogData
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.PartnerIdentificationState
import es.selbezo.dgc.mobile.ui.dialog.DesafioWww6DialogFragment
import es.selbezo.dgc.mobile.ui.dialog.IDesafioWww6DialogCallback
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaBaseState
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class PartnerIdentificationFragment :
    BaseToolbarsFragment<PartnerIdentificationState, PartnerIdentificationViewModel, HomeNavigator.Navigation>() {

    /**
     * Both are resolved by type through Kodein's instance() delegate rather than constructed here.
     */
    override val viewModelSeed: PartnerIdentificationViewModel by instance()
    override val navigator: HomeNavigator by instance()

    /**
     * Copied from state on every onNormal and forwarded unchanged to checkState,
     * goToTramitacionBorrador, checkDomicilioRatificado and desafioWww6.
     */
    private var isWww6Domain: Boolean = false
    private var desafioWww6Dialog: DesafioWww6Dialog? = null

    /**
     * These lateinit fields are assigned only in onNormal. A click or event branch that reads them
     * before the first onNormal throws UninitializedPropertyAccessException.
     */
    private lateinit var nifConyuge: String
    private lateinit var ejercicio: String
    private lateinit var activeUser: UserModel
    private lateinit var cookiesServicioWww6: String
    private lateinit var cookiesServicioWww9: String
    private lateinit var cookiesServicioWww12: String
    /**
     * Stays "es" until onNormal copies data.idiomaApp, so any dialog opened by an earlier event
     * uses that default.
     */
    private var idioma = "es"
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()
    /**
     * The state class's fully qualified name.
     */
    override val inputStateKey = PartnerIdentificationState::class.java.name

    /**
     * These three are always passed together in the same order to every view model call that takes
     * them. They start empty and are overwritten on each onNormal.
     */
    private var nifServicio: String = ""
    private var datoContrasteServicio: String = ""
    private var tipoAutenticacionServicio: String = ""
    /**
     * Filled only from the "reference,nif" payload of EVENT_EXPIRED_REFERENCE or
     * EVENT_INCORRECT_REFERENCE. Until one of those arrives, the renew button sends empty strings.
     */
    private var nifPartner: String = ""
    private var referencePartner: String = ""

    /**
     * Keeps the view model handed to initialization, because the listeners and event branches call
     * it outside this callback.
     */
    private lateinit var vm: PartnerIdentificationViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: PartnerIdentificationViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
        // Must follow the vm assignment, since every listener it installs calls vm. It needs the
        // view to exist because it uses requireView().
        setupEvents()
    }

    override fun onNormal(data: PartnerIdentificationState) {
        activeUser = data.activeUser
        nifConyuge = data.nifConyuge
        ejercicio = data.ejercicio
        cookiesServicioWww6 = data.cookiesServicioWww6
        cookiesServicioWww9 = data.cookiesServicioWww9
        cookiesServicioWww12 = data.cookiesServicioWww12
        // All fields are refreshed from the newest state before anything reads them.
        isWww6Domain = data.isWww6Domain

        nifServicio = data.nifServicio
        datoContrasteServicio = data.datoContrasteServicio
        tipoAutenticacionServicio = data.tipoAutenticacionServicio

        // Placed after the assignments because checkState forwards these fields. The view model's
        // reply arrives later as a single event that picks the visible card.
        checkState()
        // The language is updated only after checkState, so checkState itself does not use it. It
        // does set rellenarTextos and the toolbar title that follow.
        idioma = data.idiomaApp
        rellenarTextos(idioma)
        (activity as MainActivity).showTopToolbar(
            ToolbarModel(
                true,
                true,
                if (data.title.isEmpty()) idiomaUtils.getPresentacionDeclaracion(
                    idioma
                ) else data.title,
                false,
                false,
                true,
                false,
                false,
                false,
                true, null, false, false
            )
        )
    }

    /**
     * Relabels every text view and button of all three cards, hidden ones included, so a later
     * card switch already shows the current language. The three "individual" buttons share the
     * same getPrefieroCalculoIndividual text.
     */
    private fun rellenarTextos(idioma: String){
        // PARTNER OK
        requireView().findViewById<TextView>(R.id.tvMensajeConyugeIdentificado).apply{
            text = idiomaUtils.getMensajeConyugeIdentificado(idioma)
        }
        requireView().findViewById<MaterialButton>(R.id.mbIndividualOptionPartnerOk).apply{
            text = idiomaUtils.getPrefieroCalculoIndividual(idioma)
        }
        requireView().findViewById<MaterialButton>(R.id.mbMostFavorableOption).apply{
            text = idiomaUtils.getMostrarOpcionMasFavorable(idioma)
        }

        // PARTNER NOT INDENTIFIED
        requireView().findViewById<TextView>(R.id.tvTituloConyugeNoIdentificado).apply{
            text = idiomaUtils.getTituloConyugeNoIdentificado(idioma)
        }
        requireView().findViewById<TextView>(R.id.tvPartnerNotIdentifiedMessage).apply{
            // This is the raw message; the EVENT_PARTNER_NOT_IDENTIFIED branch overwrites it with
            // the exercise substituted in. Any later onNormal restores the raw text.
            text = idiomaUtils.getMensajeConyugeNoIdentificado(idioma)
        }
        requireView().findViewById<MaterialButton>(R.id.mbAddPartner).apply{
            text = idiomaUtils.getIdentificarAlConyuge(idioma)
        }
        requireView().findViewById<MaterialButton>(R.id.mbIndividualOptionPartnerNotIdentified).apply{
            text = idiomaUtils.getPrefieroCalculoIndividual(idioma)
        }

        // PARTNER EXPIRED
        requireView().findViewById<TextView>(R.id.tvMensajeConyugeConReferenciaCaducada).apply{
            text = idiomaUtils.getMensajeConyugeConReferenciaCaducada(idioma)
        }
        requireView().findViewById<MaterialButton>(R.id.mbRenewReferencePartner).apply{
            text = idiomaUtils.getRenovarReferenciaConyuge(idioma)
        }
        requireView().findViewById<MaterialButton>(R.id.mbIndividualOptionPartnerExpiredReference).apply{
            text = idiomaUtils.getPrefieroCalculoIndividual(idioma)
        }


    }

    override fun onSingleEvent(data: EmaExtraData) {
        // Named event constants and bare numeric codes share one dispatch. Any type not listed
        // here falls through to the base class.
        when (data.type) {

            // partner identified
            EVENT_PARTNER_OK -> {
                // Each card branch sets all three visibilities, so exactly one card stays shown
                // whatever was visible before.
                requireView().findViewById<MaterialCardView>(R.id.mcvPartnerOk).visibility = View.VISIBLE
                requireView().findViewById<MaterialCardView>(R.id.mcvPartnerNotIdentified).visibility = View.GONE
                requireView().findViewById<MaterialCardView>(R.id.mcvPartnerWithExpiredReference).visibility = View.GONE
            }

            // partner not identified
            EVENT_PARTNER_NOT_IDENTIFIED -> {
                requireView().findViewById<MaterialCardView>(R.id.mcvPartnerOk).visibility = View.GONE
                requireView().findViewById<MaterialCardView>(R.id.mcvPartnerNotIdentified).visibility = View.VISIBLE
                // Substitutes the exercise for the "NNNN" placeholder. For example, with ejercicio
                // "2020" every "NNNN" becomes "2020".
                requireView().findViewById<TextView>(R.id.tvPartnerNotIdentifiedMessage).text = idiomaUtils.getMensajeConyugeNoIdentificado(idioma).replace("NNNN", ejercicio)
                requireView().findViewById<MaterialCardView>(R.id.mcvPartnerWithExpiredReference).visibility = View.GONE
            }


            // partner reference expired; extra data is "reference,nif"
            EVENT_EXPIRED_REFERENCE -> {
                requireView().findViewById<MaterialCardView>(R.id.mcvPartnerOk).visibility = View.GONE
                requireView().findViewById<MaterialCardView>(R.id.mcvPartnerNotIdentified).visibility = View.GONE
                requireView().findViewById<MaterialCardView>(R.id.mcvPartnerWithExpiredReference).visibility = View.VISIBLE
                // The payload must contain a comma. Field 0 becomes the reference and field 1 the
                // NIF, so "R1,N1" gives referencePartner "R1" and nifPartner "N1".
                referencePartner = (data.extraData.toString()).split(",")[0]
                nifPartner = (data.extraData.toString()).split(",")[1]
            }

            EVENT_GO_BACK -> {
                // Leaves this screen as the system back action would.
                requireActivity().onBackPressed()
            }

            // fiscal address must be ratified; extra data holds the www9 cookies
            EVENT_ASK_CONFIRMATION -> {
                // extraData must be a String; anything else fails this cast. The ratify callback
                // passes these cookies from the event, not the cookiesServicioWww9 field.
                val cookiesWww9 = data.extraData as String
                DialogManager().getBasicDialog(
                    idiomaUtils.getRatificarDomicilioFiscal(idioma),
                    idiomaUtils.getMensajeRatificarDomicilioConyuge(idioma),
                    idiomaUtils.getRatificar(idioma),
                    { _, _ ->
                        vm.goToRatificarDomicilio(
                            nifConyuge,
                            ejercicio,
                            "",
                            cookiesWww9,
                            "",
                            activeUser,
                            requireContext(),
                            requireActivity(),
                            nifServicio, datoContrasteServicio, tipoAutenticacionServicio
                        )
                    },
                    null,
                    null,
                    idiomaUtils.getCancelar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                    requireContext()
                )
                    .show()
            }

            // PIN challenge
            EVENT_ASK_PIN -> {
                // The challenge code is sent both to the dialog data and, on continue, to
                // desafioWww6, so both use the same value.
                val codigo = data.extraData.toString()
                // The dialog is built around this screen's view model, cast to the AppViewModel
                // form its constructor takes.
                val desafioDialogFragment = DesafioWww6DialogFragment(
                    vm as AppViewModel<EmaBaseState, HomeNavigator.Navigation>
                )
                desafioDialogFragment.setData(
                    DesafioWww6DialogData(
                        nifServicio,
                        cookiesServicioWww12 = cookiesServicioWww12,
                        codigo = codigo,
                        tipoOrigen = "",
                        noLlamarAviewModel = true
                    )
                )
                desafioDialogFragment.setCallback(object : IDesafioWww6DialogCallback {
                    override fun onContinueClicked() {
                        // Reads the typed PIN from the dialog's own view when continue is pressed,
                        // so the dialog view must still exist at that moment.
                        val tietPin =
                            desafioDialogFragment.requireView().findViewById<TextInputEditText>(
                                R.id.tietPin
                            )
                        // Sends code, PIN, exercise, both cookie strings, the domain flag, the
                        // user, the credential trio and the partner NIF in that order.
                        vm.desafioWww6(
                            codigo,
                            tietPin.text.toString(),
                            ejercicio,
                            cookiesServicioWww9,
                            cookiesServicioWww12,
                            isWww6Domain,
                            activeUser,
                            nifServicio, datoContrasteServicio, tipoAutenticacionServicio,
                            nifConyuge
                        )
                    }
                })
                desafioDialogFragment.show(
                    requireActivity().supportFragmentManager,
                    "DesafioWww6DialogFragment"
                )
            }

            // partner deleted; extra data is "reference,nif"
            EVENT_INCORRECT_REFERENCE -> {
                // Uses the same "reference,nif" layout as the expired-reference branch.
                referencePartner = (data.extraData.toString()).split(",")[0]
                nifPartner = (data.extraData.toString()).split(",")[1]
                DialogManager().getBasicDialog(
                    idiomaUtils.getUsuarioEliminado(idioma),
                    idiomaUtils.getMensajeConyugeEliminado(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { d, _ -> d.dismiss() },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                )
                    .show()
                // show() does not block, so the partner is deleted right away rather than after
                // the user presses accept.
                vm.deletePartner()
            }

            // request a PIN
            22817 -> {
                // Needs only the credential trio and the www12 cookies. Any resulting PIN step
                // comes back as a later event.
                vm.obtenerPin(
                    nifServicio,
                    datoContrasteServicio,
                    tipoAutenticacionServicio,
                    cookiesServicioWww12
                )
            }

            30107 -> {
                // The numeric type itself is passed as text to the generic error dialog.
                DialogManager().getGenericErrorDialog(requireContext(), data.type.toString(), idioma)
                    .show()
            }

            // PIN sent by SMS
            EVENT_SMS_ASKED -> {
                // The event payload is appended directly after the localized PIN-by-SMS message.
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getMensajePinSms(idioma) + data.extraData,
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ -> dialog.dismiss() },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }

            // error that restarts the app
            EVENT_REINICIAR_APP -> {
                // The dialog shows the payload text. Accepting dismisses it and then restarts the
                // app through MainActivity.
                DialogManager().getBasicDialog(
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

            EVENT_SERVER_MESSAGE_ERROR -> {
                // Offers two ways out: the first button opens the web service through
                // abrirRentaWebLogado, and the second closes this screen.
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAbirRentaWeb(idioma),
                    { _, _ -> vm.abrirRentaWebLogado() },
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        // Dismissing alone would leave the user here; the back press also leaves
                        // the screen.
                        requireActivity().onBackPressed()
                    },
                    null,
                    null,
                    requireContext()
                ).show()
            }

            EVENT_SERVER_MESSAGE_AVISO -> {
                // Same two-button layout as the error case, differing only in the title.
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAbirRentaWeb(idioma),
                    { _, _ -> vm.abrirRentaWebLogado() },
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        requireActivity().onBackPressed()
                    },
                    null,
                    null,
                    requireContext()
                ).show()
            }

            // no connection
            20702, 20802, 22802, 23302, 23602, 23702, 24502, 24602 -> {
                // Every listed code gets the same no-connection dialog.
                showNoInternetDialog(false)
            }

            // service errors
            20701, 20703, 20704,
            20801, 20803, 20804,
            22801, 22803, 22804,
            23301, 23303, 23304,
            23601, 23603, 23604,
            23701, 23703, 23704,
            24501, 24503, 24504,
            24601, 24603, 24604 -> {
                // The code, as text, is what distinguishes these dialogs, since all of them share
                // the generic error dialog.
                DialogManager().getGenericErrorDialog(
                    requireContext(),
                    "${data.type}",
                    idioma
                ).show()
            }

            else -> super.onSingleEvent(data)
        }
    }

    /**
     * Runs once from initialization. Each listener reads the fields at click time, so values from
     * the latest onNormal are used.
     */
    private fun setupEvents() {
        with(requireView()) {
            findViewById<MaterialButton>(R.id.mbIndividualOptionPartnerOk).setOnClickListener {
                // Every individual-option button passes "2", and the most-favourable button passes
                // "1". Each call also passes a new empty DeclarationModel.
                vm.goToTramitacionBorrador(
                    activeUser,
                    "2",
                    DeclarationModel(),
                    nifConyuge,
                    ejercicio,
                    cookiesServicioWww6,
                    cookiesServicioWww9,
                    cookiesServicioWww12,
                    isWww6Domain,
                    nifServicio, datoContrasteServicio, tipoAutenticacionServicio
                )
            }

            findViewById<MaterialButton>(R.id.mbMostFavorableOption).setOnClickListener {
                // Only the exact string "2019" goes through checkDomicilioRatificado first; any
                // other exercise goes straight to goToTramitacionBorrador. Both paths use the same
                // arguments.
                if (ejercicio == "2019") {
                    vm.checkDomicilioRatificado(
                        activeUser,
                        "1",
                        DeclarationModel(),
                        nifConyuge,
                        ejercicio,
                        cookiesServicioWww6,
                        cookiesServicioWww9,
                        cookiesServicioWww12,
                        isWww6Domain,
                        nifServicio, datoContrasteServicio, tipoAutenticacionServicio
                    )
                } else {
                    vm.goToTramitacionBorrador(
                        activeUser,
                        "1",
                        DeclarationModel(),
                        nifConyuge,
                        ejercicio,
                        cookiesServicioWww6,
                        cookiesServicioWww9,
                        cookiesServicioWww12,
                        isWww6Domain,
                        nifServicio, datoContrasteServicio, tipoAutenticacionServicio
                    )
                }
            }

            findViewById<MaterialButton>(R.id.mbAddPartner).setOnClickListener {
                // Needs only the partner NIF and exercise.
                vm.onAddPartnerClicked(nifConyuge, ejercicio)
            }

            findViewById<MaterialButton>(R.id.mbIndividualOptionPartnerNotIdentified).setOnClickListener {
                vm.goToTramitacionBorrador(
                    activeUser,
                    "2",
                    DeclarationModel(),
                    nifConyuge,
                    ejercicio,
                    cookiesServicioWww6,
                    cookiesServicioWww9,
                    cookiesServicioWww12,
                    isWww6Domain,
                    nifServicio, datoContrasteServicio, tipoAutenticacionServicio
                )
            }

            findViewById<MaterialButton>(R.id.mbRenewReferencePartner).setOnClickListener {
                // Argument order is NIF, then reference, then exercise.
                vm.navigateToRenovarReference(nifPartner, referencePartner, ejercicio)
            }

            findViewById<MaterialButton>(R.id.mbIndividualOptionPartnerExpiredReference).setOnClickListener {
                vm.goToTramitacionBorrador(
                    activeUser,
                    "2",
                    DeclarationModel(),
                    nifConyuge,
                    ejercicio,
                    cookiesServicioWww6,
                    cookiesServicioWww9,
                    cookiesServicioWww12,
                    isWww6Domain,
                    nifServicio, datoContrasteServicio, tipoAutenticacionServicio
                )
            }
        }
    }

    private fun checkState() {
        // Forwards the current field values. It must run after onNormal has assigned them, as it
        // does there.
        vm.checkState(
            nifConyuge,
            activeUser,
            ejercicio,
            cookiesServicioWww6,
            cookiesServicioWww9,
            cookiesServicioWww12,
            isWww6Domain,
            nifServicio, datoContrasteServicio, tipoAutenticacionServicio
        )
    }

    /**
     * Returns false for every error, whatever its type.
     */
    override fun onError(error: Throwable) = false

    /**
     * Shows no loading indicator of its own.
     */
    override fun onLoading(data: EmaExtraData) {}

    /**
     * The layout must hold all three cards and every view ID looked up above, or
     * requireView().findViewById returns null and the access fails.
     */
    override fun getFragmentLayout() = R.layout.fragment_partner_identification
}
