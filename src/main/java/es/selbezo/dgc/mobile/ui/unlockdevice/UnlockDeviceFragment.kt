/*
 * Shows the device-unlock screen, asks MainActivity to run its authentication check and reports
 * access to the view model through the callback passed with that check. When the view is created,
 * the check runs at once, and the Acceder button can start it again. Each normal state stores the
 * app language and rewrites the texts. One-shot events become dialogs, navigation or app actions.
 * The language chosen in onNormal is used by every later dialog, so dialogs shown before the first
 * state use the default language.
 */
package es.selbezo.dgc.mobile.ui.unlockdevice

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.button.MaterialButton

import es.selbezo.dgc.mobile.EVENT_CONSULTAR_TAREAS_PENDIENTES
import es.selbezo.dgc.mobile.EVENT_EXPIRED_REFERENCE
import es.selbezo.dgc.mobile.EVENT_INCORRECT_REFERENCE
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.UnlockDeviceState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class UnlockDeviceFragment
    :
    BaseToolbarsFragment<UnlockDeviceState, UnlockDeviceViewModel, HomeNavigator.Navigation>() {

    // Assigned in onInitializedWithToolbarsManagement, and the button and check callbacks read it
    // later. Reading it before that assignment throws UninitializedPropertyAccessException.
    lateinit var vm: UnlockDeviceViewModel

    // Language code passed to every IdiomaUtils lookup. It stays "es" until onNormal replaces it
    // with the state's idiomaApp.
    private var idioma = "es"
    private var idiomaUtils = IdiomaUtils()
    override val inputStateKey = UnlockDeviceState::class.java.name

    override val viewModelSeed: UnlockDeviceViewModel by instance()

    private var evaluateMigrarCertificados = false
    // Filled only by EVENT_EXPIRED_REFERENCE and then passed back to navigateToGetReference when
    // the user chooses to renew.
    private var reference = ""
    private var nif = ""

    override val navigator: HomeNavigator by instance()
    override fun getFragmentLayout(): Int = R.layout.fragment_unlock_device

    override fun onInitializedWithToolbarsManagement(viewModel: UnlockDeviceViewModel, mainToolbarViewModel: MainActivityViewModel) {
        vm = viewModel

        setupButtons()

        hideToolbar()
    }

    private fun hideToolbar() {
        // The app bar and bottom navigation are hidden only if the inflated layout contains
        // ivAeat. The view!! call throws if the fragment has no view yet.
        if (view!!.findViewById<ImageView>(R.id.ivAeat) != null) {
            (activity as MainActivity).setupAppBar(
                ToolbarModel(
                    visibility = false,
                    isFirstLevelScreen = false,
                    title = "",
                    activeUserVisibility = false,
                    deleteVisibility = false,
                    addUserVisibility = false,
                    closeVisibility = false,
                    moreVisibility = false,
                    walletConfigVisibility = false,
                    backupActualToolbar = true,
                    backCallback = null, fechaHoraVisibility = false, helpVisibility = false
                )
            )
            (activity as MainActivity).setupBottomNavigation(
                visibility = false,
                idCategory = -1
            )
        }
    }

    private fun setupButtons() {
        // onDebouncedClick is used so that rapid taps do not start several authentication checks
        // at once.
        view!!.findViewById<MaterialButton>(R.id.mbAcceder).onDebouncedClick {
            (activity as MainActivity).comprobarFactorAutenticacionYsolicitarDesbloqueo(
                requireContext()
            ) {
                // Same order as in onViewCreated: the view model is told first, then
                // MainActivity's flag is set to false.
                vm.onAccessGranted()
                (activity as MainActivity).estamosEnDespedidaFragment(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The check starts as soon as the view exists, without waiting for a button tap. The same
        // lambda as in setupButtons keeps both paths the same.
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).comprobarFactorAutenticacionYsolicitarDesbloqueo(
            requireContext()
        ) {
            vm.onAccessGranted()
            (activity as MainActivity).estamosEnDespedidaFragment(false)
        }
    }

    // Loading states change nothing on this screen.
    override fun onLoading(data: EmaExtraData) {
    }

    override fun onNormal(data: UnlockDeviceState) {
        // The language is stored before rellenarTextos runs, so the texts use the new language. A
        // later state with another idiomaApp updates them again.
        idioma = data.idiomaApp

        evaluateMigrarCertificados = data.evaluateMigrarCertificados

        rellenarTextos()
    }

    // Sets the logo's accessibility description, the message and the button label from IdiomaUtils
    // in the current language.
    private fun rellenarTextos() {
        view!!.findViewById<ImageView>(R.id.ivLogoAgenciaTributaria).contentDescription =
            idiomaUtils.getLogoAgenciaTributaria(idioma)
        view!!.findViewById<TextView>(R.id.tvMensajeDesbloquearDispositivo).text =
            idiomaUtils.getMensajeDesbloquearDispositivo(idioma)
        view!!.findViewById<MaterialButton>(R.id.mbAcceder).text = idiomaUtils.getAcceder(idioma)
    }

    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {

            EVENT_EXPIRED_REFERENCE -> {
                // extraData holds "reference,nif"
                reference = data.extraData.toString().split(",")[0]
                // Index 1 needs at least one comma in extraData. For "R1,N1", reference is "R1"
                // and nif is "N1", and any third field is ignored.
                nif = data.extraData.toString().split(",")[1]
                DialogManager().getBasicDialog(
                    idiomaUtils.getNumeroDeReferenciaCaducado(idioma),
                    idiomaUtils.getMensajeNumeroDeReferenciaCaducado(idioma),
                    idiomaUtils.getRenovar(idioma),
                    { dialog, _ ->
                        vm.navigateToGetReference(nif, reference)
                        // On renew, navigation is requested before the dialog closes. On cancel,
                        // the dialog closes first, then the service user is cleared before
                        // navigating to the main menu without identification.
                        dialog.dismiss()
                    },
                    null,
                    null,
                    idiomaUtils.getCancelar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        vm.clearServiceUser()
                        vm.navigateToMainMenuWithoutIdentification()
                    },
                    context = requireContext()
                ).show()
            }

            EVENT_SERVER_MESSAGE_ERROR -> {
                // The server's message text becomes the dialog body with one accept button. Only
                // the error-title key separates this from the notice branches below.
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                    null,
                    null,
                    null,
                    null,
                    context = requireContext()
                ).show()
            }

            20701,
            20801 -> {
                // The numeric event type is passed as a string, so the generic dialog receives
                // codes such as "20701".
                DialogManager().getGenericErrorDialog(requireContext(), data.type.toString(), idioma).show()
            }

            30107 -> {
                // Handled the same way as the 20701 group, through its own branch.
                DialogManager().getGenericErrorDialog(
                    requireContext(),
                    data.type.toString(),
                    idioma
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
                    null,
                    null,
                    null,
                    null,
                    context = requireContext()
                ).show()
            }

            EVENT_INCORRECT_REFERENCE -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                    null,
                    null,
                    null,
                    null,
                    context = requireContext()
                ).show()
                // show() returns without waiting, so the active user is deleted while the dialog
                // is still open, not when it is dismissed.
                vm.deleteActiveUser()
            }

            EVENT_CONSULTAR_TAREAS_PENDIENTES -> {
                (activity as MainActivity).consultarTareasPendientes("procedures")
            }

            EVENT_REINICIAR_APP -> {
                // The app restarts only from the accept button, after the dialog has closed.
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
                    context = requireContext()
                ).show()
            }

            60307, 20703,
            20704,
            20803,
            20804 -> {
                // Each of these five codes gets the generic error dialog built from its own
                // number.
                DialogManager().getGenericErrorDialog(requireContext(), data.type.toString(), idioma).show()
            }

            else -> {
                // Types not listed above are left to BaseToolbarsFragment's own handling.
                super.onSingleEvent(data)
            }
        }
    }

    override fun onError(error: Throwable): Boolean {
        // Returns false for every throwable without showing anything here.
        return false
    }
}
