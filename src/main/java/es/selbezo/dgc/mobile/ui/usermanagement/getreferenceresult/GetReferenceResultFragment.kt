/*
 * Shows the result screen after a user is identified by reference number, and lets them continue
 * to the next step. Each time the view model publishes a GetReferenceResultState, onNormal copies
 * its fields into the fragment's own vars, fills the localized texts, sets which views are visible
 * and rebuilds the toolbar. Both buttons send those stored values to the view model's
 * onContinuarClicked. Single events either pass a PIN map on to goToActivateUserFragment, show a
 * dialog in the current language, or go to the base class.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.getreferenceresult

import android.graphics.Typeface
import android.view.View
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.mobile.EVENT_ON_PIN_OBTENIDO
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.GetReferenceResultState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_get_reference_result.*
import org.kodein.di.generic.instance

/**
 * The generic arguments tie this screen to its state type, its view model and HomeNavigator's
 * navigation targets. The base class supplies the lifecycle callbacks overridden below.
 */
class GetReferenceResultFragment :
    BaseToolbarsFragment<GetReferenceResultState, GetReferenceResultViewModel, HomeNavigator.Navigation>() {

    /**
     * The three continue flags are never changed here. They are copied from the state and passed
     * to onContinuarClicked unchanged.
     */
    private var continueToActivateUser = false
    private var continueToSubmitDeclaration = false
    private var continueToSync = false
    private var cualTitular = 0
    private val idiomaUtils = IdiomaUtils()
    private var fromWelcome = false
    private var habilitadoCertificado = false
    private var habilitadoClave = false
    private var isFirstUser = false
    /**
     * These three are nullable because the state may carry null. The value is forwarded to
     * goToActivateUserFragment as it is, so the false defaults only apply before onNormal runs.
     */
    private var registradoEnClave: Boolean? = false
    private var activadoAppClave: Boolean? = false
    private var activadoPin: Boolean? = false
    /**
     * Set in onInitializedWithToolbarsManagement. The click handlers and onSingleEvent read it,
     * and reading it before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var vm : GetReferenceResultViewModel

    private var nif = ""
    private var reference = ""
    private var nifConyuge = ""
    private var ejercicio = ""
    private var cookiesWww9Conyuge = ""
    private var accion = ""
    private var idElemento = ""
    /**
     * Replaced with the state's list in onNormal. At click time it is copied with toMutableList,
     * so the view model receives a separate mutable list.
     */
    private var declaraciones: List<DeclaracionModel> = arrayListOf()
    private var declaracion = DeclaracionModel()
    private var name = ""
    private var payType = ""
    /**
     * Stays "es" until onNormal sets the app language. Every text, dialog title and the toolbar
     * title are looked up with this value.
     */
    private var idioma = "es"

    override fun onInitializedWithToolbarsManagement(
        viewModel: GetReferenceResultViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        // The view model is kept in a field because the click lambdas and onSingleEvent need it
        // after this callback returns.
        vm = viewModel

        setupButtons()


    }

    private fun initializeToolbar() {
        (activity as MainActivity).run {
            // The title is looked up in the current language; the other positional flags go to the
            // toolbar as given.
            setupAppBar(
                ToolbarModel(
                    true, false, idiomaUtils.getAccesoConNumeroDeReferencia(idioma),
                    false, false, false, false, false, false, true, null, false, false
                )
            )
            setupBottomNavigation(false, -1)
        }
    }

    private fun setupButtons() {
        // The lambda reads the fields when the button is clicked, not when it is set up. A click
        // therefore sends whatever the most recent onNormal stored, or the defaults if onNormal
        // has not run yet.
        mbGetReferenceResultContinuarButton.onDebouncedClick {
            vm.onContinuarClicked(
                nif,
                reference,
                continueToSubmitDeclaration,
                nifConyuge, ejercicio,
                continueToActivateUser,
                continueToSync,
                cookiesWww9Conyuge,
                accion,
                activity,
                context,
                idElemento,
                cualTitular,
                declaraciones.toMutableList(),
                declaracion,
                payType
            )
        }

        // Sends exactly the same call as the continue button. onNormal sets this button to GONE,
        // so after any state has been shown only the continue button is on screen.
        mbActivateDevice.onDebouncedClick {
            vm.onContinuarClicked(
                nif,
                reference,
                continueToSubmitDeclaration,
                nifConyuge, ejercicio,
                continueToActivateUser,
                continueToSync,
                cookiesWww9Conyuge,
                accion,
                activity,
                context,
                idElemento,
                cualTitular,
                declaraciones.toMutableList(),
                declaracion,
                payType
            )
        }
    }

    /**
     * The order matters: copy every field, adjust nifConyuge, fill the texts, set visibility, and
     * build the toolbar last so that it uses the idioma just stored.
     */
    override fun onNormal(data: GetReferenceResultState) {
        idioma = data.idiomaApp
        isFirstUser = data.isFirstUser
        // A null spouse NIF is stored as an empty string, so onContinuarClicked never receives
        // null for it.
        nifConyuge = data.nifConyuge ?: ""
        fromWelcome = data.fromWelcome
        nif = data.nif
        reference = data.reference
        continueToSubmitDeclaration = data.continueToSubmitDeclaration
        registradoEnClave = data.registradoEnClave
        activadoAppClave = data.activadoAppClave
        activadoPin = data.activadoPin
        habilitadoClave = data.habilitadoClave
        habilitadoCertificado = data.habilitadoCertificado
        ejercicio = data.ejercicio
        continueToActivateUser = data.continueToActivateUser
        continueToSync = data.continueToSync
        accion = data.accion
        idElemento = data.idElemento
        cualTitular = data.cualTitular
        name = data.name
        declaraciones = data.declaraciones
        declaracion = data.declaracion

        // When the flow continues to submitting a declaration, the user's own NIF overrides the
        // spouse value set above. For example, nif "A" with nifConyuge "B" results in nifConyuge
        // "A".
        if (continueToSubmitDeclaration) nifConyuge = data.nif

        payType = data.payType
        cookiesWww9Conyuge = data.cookiesWww9Conyuge

        // The name fills both the {0} placeholder in the identified message and the greeting
        // label, but the greeting label is hidden just below.
        rellenarTextos(idioma, name, reference)
        mbGetReferenceResultContinuarButton.visibility = View.VISIBLE
        mbActivateDevice.visibility = View.GONE

        tvHola.visibility = View.GONE
        tvImportante.visibility = View.GONE
        tvMensajeOtroDispositivo.visibility = View.GONE
        tvGetReferenceResultGreetingName.visibility = View.GONE
        ivPerson.visibility = View.VISIBLE

        initializeToolbar()

    }

    /**
     * Writes every label and button text for the given language. Views set to GONE in onNormal
     * still get their text.
     */
    private fun rellenarTextos(idioma: String, name: String, reference: String) {
        // Only the literal token {0} is replaced. If the localized template lacks it, the text
        // appears without the name.
        tvMensajeIdentificado.text =
            idiomaUtils.getMensajeIdentificadoCorrectamenteUsuario(idioma).replace("{0}", name)
        // Passing the current typeface keeps its family and resets its style to normal.
        tvMensajeIdentificado.setTypeface(tvMensajeIdentificado.typeface, Typeface.NORMAL)
        tvGetReferenceResultGreetingName.text = name
        tvHola.text = idiomaUtils.getHola(idioma)
        tvImportante.text = idiomaUtils.getImportante(idioma)
        tvMensajeOtroDispositivo.text = idiomaUtils.getMensajeOtroDispositivo(idioma)
        tvSuReferencia.text = idiomaUtils.getSuNumeroDeReferenciaEs(idioma)
        tvGetReferenceResultReference.text = reference
        tvSeHaDadoDeAlta.text = idiomaUtils.getSeHaDadoDeAlta(idioma)
        mbGetReferenceResultContinuarButton.text = idiomaUtils.getContinuar(idioma)
        mbActivateDevice.text = idiomaUtils.getActivarDispositivo(idioma)
    }

    /**
     * Chooses the handling by the event's type code. Codes not listed below go to the base class.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            EVENT_ON_PIN_OBTENIDO -> {
                // The extra data is cast unchecked to MutableMap. Any other payload type throws
                // ClassCastException here.
                vm.goToActivateUserFragment(
                    data.extraData as MutableMap<*, *>,
                    isFirstUser,
                    registradoEnClave,
                    activadoAppClave,
                    activadoPin
                )
            }
            // The dialog is dismissed before the app is restarted through the hosting
            // MainActivity.
            EVENT_REINICIAR_APP -> {
                DialogManager().getBasicDialog(
                    title = idiomaUtils.getPalabraError(idioma),
                    message = data.extraData.toString(),
                    positiveButtonText = idiomaUtils.getAceptar(idioma),
                    positiveListener = { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).reiniciarApp()
                    },
                    context = requireContext()
                )
                    .show()
            }
            // The warning and error cases differ only in their localized title. Both just close on
            // accept.
            EVENT_SERVER_MESSAGE_AVISO -> {
                DialogManager().getBasicDialog(
                    title = idiomaUtils.getAviso(idioma),
                    message = data.extraData.toString(),
                    positiveButtonText = idiomaUtils.getAceptar(idioma),
                    positiveListener = { dialog, _ ->
                        dialog.dismiss()
                    },
                    context = requireContext()
                )
                    .show()
            }
            EVENT_SERVER_MESSAGE_ERROR -> {
                DialogManager().getBasicDialog(
                    title = idiomaUtils.getPalabraError(idioma),
                    message = data.extraData.toString(),
                    positiveButtonText = idiomaUtils.getAceptar(idioma),
                    positiveListener = { dialog, _ ->
                        dialog.dismiss()
                    },
                    context = requireContext()
                )
                    .show()
            }
            // All three numeric groups are handled the same way: the code becomes a string, for
            // example 23603 becomes "23603", and is shown in a generic error dialog in the current
            // language.
            20701, 23603, 24003 -> {
                DialogManager().getGenericErrorDialog(
                    context = requireContext(),
                    errorCode = data.type.toString(),
                    idioma = idioma
                ).show()
            }
            20703, 23601, 24001 -> {
                DialogManager().getGenericErrorDialog(
                    context = requireContext(),
                    errorCode = data.type.toString(),
                    idioma = idioma
                ).show()
            }
            20704, 23604, 24004 -> {
                DialogManager().getGenericErrorDialog(
                    context = requireContext(),
                    errorCode = data.type.toString(),
                    idioma = idioma
                ).show()
            }
            else -> {
                // Any other event type is left to BaseToolbarsFragment.
                super.onSingleEvent(data)
            }
        }
    }

    /**
     * Returns false for every error without handling it here, and onLoading changes nothing on
     * screen.
     */
    override fun onError(error: Throwable): Boolean = false
    override fun onLoading(data: EmaExtraData) = Unit

    /**
     * Identifies the incoming state by the fully qualified class name of GetReferenceResultState.
     */
    override val inputStateKey: String = GetReferenceResultState::class.java.name

    override fun getFragmentLayout(): Int = R.layout.fragment_get_reference_result

    /**
     * Kodein resolves both the view model seed and the navigator by their types.
     */
    override val viewModelSeed: GetReferenceResultViewModel by instance()
    override val navigator: HomeNavigator by instance()

}
