/*
 * Drives the screen shown while a wallet check runs. Each new state reaches onNormal, which stores
 * the flags, the holder's nif and reference and the language, refills every text and sets the
 * toolbar. Single events from the view model then decide which message and buttons the layout
 * shows. Each outcome branch hides the loading text and makes visible only the views for that
 * case, and several error branches switch to a retry layout that reruns checkStateWallet. Button
 * handlers read the fields stored by onNormal when they are clicked, so they act on the latest
 * state.
 */
package es.selbezo.dgc.mobile.ui.wallet

import android.view.View

import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.mobile.EVENT_CONSULTAR_TAREAS_PENDIENTES
import es.selbezo.dgc.mobile.EVENT_DEVICE_NOT_ACTIVE
import es.selbezo.dgc.mobile.EVENT_EXPIRED_REFERENCE
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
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
import es.selbezo.dgc.mobile.state.CheckStateWalletState
import es.selbezo.dgc.mobile.ui.dialog.helpwallet.HelpWalletDialogData
import es.selbezo.dgc.mobile.ui.dialog.helpwallet.HelpWalletDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.helpwallet.IHelpWalletDialogCallback
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.android.synthetic.main.fragment_check_state_wallet.*

import org.kodein.di.generic.instance

class CheckStateWalletFragment :
    BaseToolbarsFragment<CheckStateWalletState, CheckStateWalletViewModel, HomeNavigator.Navigation>() {

    /**
     * The base class uses this key to find the incoming state; it is the state class's fully
     * qualified name.
     */
    override val inputStateKey: String
        get() = CheckStateWalletState::class.java.name

    /**
     * Both the view model seed and the navigator are resolved from the Kodein container through
     * instance().
     */
    override val viewModelSeed: CheckStateWalletViewModel by instance()

    override val navigator: HomeNavigator by instance()


    /**
     * Assigned in onInitializedWithToolbarsManagement before setupButtons runs, so every click
     * handler can use it; reading it before that point throws, as with any unset lateinit.
     */
    lateinit var vm: CheckStateWalletViewModel

    /**
     * Language code passed to every IdiomaUtils lookup and to the view model; it starts as "es"
     * and is replaced by idiomaApp on each state.
     */
    private var idioma = "es"

    /**
     * Copied from the state; it picks the destination passed to consultarTareasPendientes and is
     * sent back to checkStateWallet on retry.
     */
    private var continueToUserWallet = false

    private var idiomaUtils: IdiomaUtils = IdiomaUtils()

    /**
     * When true, the login and renew actions first go through the activity's
     * comprobarFactorAutenticacionYsolicitarDesbloqueo and call migrarCertificados inside its
     * callback.
     */
    private var evaluateMigrarCertificados = false

    private lateinit var helpWalletDialog: HelpWalletDialogFragment

    /**
     * Filled from the state's titular; if titular is null they keep their previous values, empty
     * strings at first, and are passed as they are to navigateToRenovarReference.
     */
    private var nifTitular = ""
    private var referenceTitular = ""

    override fun onInitializedWithToolbarsManagement(
        viewModel: CheckStateWalletViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
        setupButtons()
    }

    /**
     * Most cases use named constants, some use literal numeric codes, and any unmatched type goes
     * to the base class.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            // The dialog is shown and the retry layout is set at once, without waiting for
            // dismissal; accepting closes the dialog and triggers a back press on the activity.
            EVENT_SERVER_MESSAGE_AVISO -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        requireActivity().onBackPressed()
                    },
                    context = requireContext()
                ).show()
                showRetryButton()
            }
            EVENT_DEVICE_NOT_ACTIVE -> {
                // A null extraData leaves the screen unchanged; a non-null value of another type
                // makes the cast throw ClassCastException.
                val userModel =
                    data.extraData as es.selbezo.dgc.domain.model.UserWithReferenceModel?
                userModel?.let { userWithReferenceModel ->
                    tvComprobandoCarteraUsuarios.visibility = View.GONE
                    // The template's {0} becomes name and surname joined by one space, and {1}
                    // becomes the nif; a template without these markers is left as it is.
                    tvMensajeDispositivoNoActivo.text =
                        idiomaUtils.getMensajeErrorDispositivoNoActivo(idioma).replace(
                            "{0}",
                            "${userWithReferenceModel.nombre} ${userWithReferenceModel.apellido}"
                        ).replace("{1}", userWithReferenceModel.nif)
                    tvMensajeDispositivoNoActivo.visibility = View.VISIBLE
                    tvMensajeDispositivoNoActivoSub.visibility = View.VISIBLE
                    tvMensajeCarteraActivaDispositivo.visibility = View.VISIBLE
                    tvMensajeRecuperarActivandoEsteDispositivo.visibility = View.VISIBLE
                    tvMensajeRecordarRenovarReferenciaTitular.visibility = View.GONE
                    mbMoreInfo.visibility = View.VISIBLE
                    mbLogin.visibility = View.VISIBLE
                    mbLater.visibility = View.GONE
                    mbRenewReference.visibility = View.GONE
                    mbRetry.visibility = View.GONE
                    // This handler calls borrarDatos before anything else; with the migration flag
                    // set, migrarCertificados and login only run if the activity invokes the
                    // callback.
                    mbLogin.onDebouncedClick {
                        vm.borrarDatos()
                        if (evaluateMigrarCertificados) {
                            (activity as MainActivity).comprobarFactorAutenticacionYsolicitarDesbloqueo(
                                requireContext()
                            ) {
                                vm.migrarCertificados()
                                vm.login(idioma)
                            }
                        } else {
                            vm.login(idioma)
                        }
                    }
                }

            }
            // Reuses tvMensajeDispositivoNoActivo for a different template; this branch does not
            // change tvMensajeDispositivoNoActivoSub's visibility, and More info is hidden.
            EVENT_INCORRECT_REFERENCE -> {
                val userModel = data.extraData as UserWithReferenceModel?
                userModel?.let { userWithReferenceModel ->
                    tvComprobandoCarteraUsuarios.visibility = View.GONE
                    tvMensajeDispositivoNoActivo.text =
                        idiomaUtils.getMensajeErrorNumeroDeReferenciaTitularErroneo(idioma).replace(
                            "{0}",
                            "${userWithReferenceModel.nombre} ${userWithReferenceModel.apellido}"
                        ).replace("{1}", userWithReferenceModel.nif)
                    tvMensajeDispositivoNoActivo.visibility = View.VISIBLE
                    tvMensajeCarteraActivaDispositivo.visibility = View.VISIBLE
                    tvMensajeRecuperarActivandoEsteDispositivo.visibility = View.VISIBLE
                    tvMensajeRecordarRenovarReferenciaTitular.visibility = View.GONE
                    mbMoreInfo.visibility = View.GONE
                    mbLogin.visibility = View.VISIBLE
                    mbLater.visibility = View.GONE
                    mbRenewReference.visibility = View.GONE
                    mbRetry.visibility = View.GONE
                }
            }
            // Only {0} is replaced here; instead of login, this layout offers the later and renew
            // buttons together with the renewal reminder.
            EVENT_EXPIRED_REFERENCE -> {
                val userModel = data.extraData as UserWithReferenceModel?
                userModel?.let { userWithReferenceModel ->
                    tvComprobandoCarteraUsuarios.visibility = View.GONE
                    tvMensajeDispositivoNoActivo.visibility = View.VISIBLE
                    tvMensajeDispositivoNoActivo.text =
                        idiomaUtils.getMensajeErrorNumeroDeReferenciaTitularCaducado(idioma).replace(
                            "{0}",
                            "${userWithReferenceModel.nombre} ${userWithReferenceModel.apellido}"
                        )
                    tvMensajeCarteraActivaDispositivo.visibility = View.GONE
                    tvMensajeRecuperarActivandoEsteDispositivo.visibility = View.GONE
                    tvMensajeRecordarRenovarReferenciaTitular.visibility = View.VISIBLE
                    mbMoreInfo.visibility = View.GONE
                    mbLogin.visibility = View.GONE
                    mbLater.visibility = View.VISIBLE
                    mbRenewReference.visibility = View.VISIBLE
                    mbRetry.visibility = View.GONE
                }
            }

            // Shows the no-internet dialog with a false argument, then switches to the retry
            // layout.
            20302 -> {
                showNoInternetDialog(false)
                showRetryButton()
            }
            EVENT_SERVER_MESSAGE_ERROR -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        requireActivity().onBackPressed()
                    },
                    context = requireContext()
                ).show()
                showRetryButton()
            }
            // codError stays empty unless extraData is a String; any other payload is ignored and
            // the dialog receives "".
            EVENT_GENERIC_ERROR -> {
                var codError = ""
                if (data.extraData != null && data.extraData is String) {
                    codError = data.extraData as String
                }
                DialogManager().getGenericErrorDialog(
                    requireContext(),
                    codError,
                    idioma
                ).show()
                showRetryButton()
            }
            // These errors show the generic error dialog with the event type as code
            60307, 23301, 23303, 23304, 23401, 23403, 23404 -> {
                DialogManager().getGenericErrorDialog(
                    requireContext(),
                    data.type.toString(),
                    idioma
                ).show()
                showRetryButton()
            }
            // Shows the same kind of dialog, but no retry layout follows, so the views stay as
            // they were.
            60310 -> {
                DialogManager().getGenericErrorDialog(
                    requireContext(),
                    "60310",
                    idioma
                ).show()
            }
            // Accepting this dialog restarts the app through the activity instead of going back.
            EVENT_REINICIAR_APP -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).reiniciarApp()
                    },
                    context = requireContext()
                ).show()
            }
            23302, 23402 -> {
                showNoInternetDialog(false)
                showRetryButton()
            }
            // true gives "userWalletFragment" and false gives "procedures".
            EVENT_CONSULTAR_TAREAS_PENDIENTES -> {
                (activity as MainActivity).consultarTareasPendientes(if (continueToUserWallet) "userWalletFragment" else "procedures")
            }
            else -> super.onSingleEvent(data)
        }
    }

    /**
     * Runs for every new state, so the flags and language always reflect the latest one.
     */
    override fun onNormal(data: CheckStateWalletState) {
        continueToUserWallet = data.continueToUserWallet
        evaluateMigrarCertificados = data.evaluateMigrarCertificados

        // Inside let, data.titular is smart-cast to non-null, which allows reading its fields
        // directly.
        data.titular?.let {
            nifTitular = data.titular.nif
            referenceTitular = data.titular.referencia
        }

        idioma = data.idiomaApp
        // rellenarTextos puts back the unfilled template in tvMensajeDispositivoNoActivo, so a
        // state arriving after a personalized event message replaces that message.
        rellenarTextos(idioma)
        ivLogoAgenciaTributaria.contentDescription = idiomaUtils.getLogoAgenciaTributaria(idioma)
        (activity as MainActivity).run {
            // Thirteen positional arguments, of which only the tenth is true and the eleventh is
            // null.
            setupAppBar(
                ToolbarModel(false, false, "", false, false, false, false, false, false, true, null, false, false)
            )
            // The bottom navigation gets false and -1.
            setupBottomNavigation(false, -1)
        }
    }

    /**
     * Sets only the texts in the given language; visibility is left to the event branches and the
     * retry handlers.
     */
    private fun rellenarTextos(idioma: String) {
        tvComprobandoCarteraUsuarios.text = idiomaUtils.getCargandoCarteraDeUsuarios(idioma)
        tvMensajeDispositivoNoActivo.text =
            idiomaUtils.getMensajeErrorDispositivoNoActivo(idioma)
        tvMensajeDispositivoNoActivoSub.text =
            idiomaUtils.getMensajeMotivoErrorDispositivoNoActivo(idioma)
        tvMensajeCarteraActivaDispositivo.text =
            idiomaUtils.getMensajeCarteraActivaDispositivo(idioma)
        tvMensajeRecuperarActivandoEsteDispositivo.text =
            idiomaUtils.getMensajeRecuperarActivandoEsteDispositivo(idioma)
        tvMensajeRecordarRenovarReferenciaTitular.text =
            idiomaUtils.getMensajeRecordarRenovarNumeroDeReferenciaTitular(idioma)
        mbMoreInfo.text = idiomaUtils.getMasInformacion(idioma)
        mbLogin.text = idiomaUtils.getAceptar(idioma)
        mbLater.text = idiomaUtils.getLoHareEnOtroMomento(idioma)
        mbRenewReference.text = idiomaUtils.getRenovar(idioma)
        mbRetry.text = idiomaUtils.getReintentar(idioma)
    }

    /**
     * Runs once, from initialization; the handlers read idioma, the flags and the holder fields at
     * click time, not when they are registered.
     */
    private fun setupButtons() {
        mbMoreInfo.onDebouncedClick {
            val fragmentManager = requireActivity().supportFragmentManager

            // A new dialog fragment is built on every click and shown under the tag
            // "HelpWalletDialogFragment".
            helpWalletDialog = HelpWalletDialogFragment()
            helpWalletDialog.setData(HelpWalletDialogData(idioma))
            helpWalletDialog.setCallback(object : IHelpWalletDialogCallback {

                override fun onGestionarCarteraClicked() {
                    // Its callback opens the management page in the in-app browser, passing true
                    // and this screen's name "checkStateWalletFragment".
                    vm.abrirNavegadorInterno(
                        requireContext(),
                        "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?info=GESTIONAR_USUARIO_AEAT",
                        true,
                        "checkStateWalletFragment"
                    )
                }

            })
            helpWalletDialog.show(fragmentManager, "HelpWalletDialogFragment")
        }
        mbLogin.onDebouncedClick {
            vm.login(idioma)
        }
        // Passes the migration flag on, so the next screen receives the same choice.
        mbLater.onDebouncedClick {
            vm.navigateToUnlockDevice(evaluateMigrarCertificados)
        }
        // Mirrors the login flow: with the migration flag set, migration and navigation both wait
        // for the activity's callback; otherwise navigation happens at once.
        mbRenewReference.onDebouncedClick {
            if (evaluateMigrarCertificados) {
                (activity as MainActivity).comprobarFactorAutenticacionYsolicitarDesbloqueo(
                    requireContext()
                ) {
                    vm.migrarCertificados()
                    vm.navigateToRenovarReference(nifTitular, referenceTitular, idioma)
                }
            } else {
                vm.navigateToRenovarReference(nifTitular, referenceTitular, idioma)
            }
        }
        // Returns the screen to its loading look, reruns the check with the flags from the last
        // state, and hides the retry button.
        mbRetry.onDebouncedClick {
            tvComprobandoCarteraUsuarios.visibility = View.VISIBLE
            tvMensajeDispositivoNoActivo.visibility = View.GONE
            tvMensajeDispositivoNoActivoSub.visibility = View.GONE
            tvMensajeCarteraActivaDispositivo.visibility = View.GONE
            tvMensajeRecuperarActivandoEsteDispositivo.visibility = View.GONE
            tvMensajeRecordarRenovarReferenciaTitular.visibility = View.GONE
            mbMoreInfo.visibility = View.GONE
            mbLogin.visibility = View.GONE
            mbLater.visibility = View.GONE
            mbRenewReference.visibility = View.GONE
            vm.checkStateWallet(continueToUserWallet, evaluateMigrarCertificados)
            mbRetry.visibility = View.GONE
        }
    }

    /**
     * Hides every message and action button except retry, and installs the same reset-and-recheck
     * handler on it that setupButtons sets.
     */
    private fun showRetryButton() {
        tvComprobandoCarteraUsuarios.visibility = View.GONE
        tvMensajeDispositivoNoActivo.visibility = View.GONE
        tvMensajeDispositivoNoActivoSub.visibility = View.GONE
        tvMensajeCarteraActivaDispositivo.visibility = View.GONE
        tvMensajeRecuperarActivandoEsteDispositivo.visibility = View.GONE
        tvMensajeRecordarRenovarReferenciaTitular.visibility = View.GONE
        mbMoreInfo.visibility = View.GONE
        mbLogin.visibility = View.GONE
        mbLater.visibility = View.GONE
        mbRenewReference.visibility = View.GONE
        mbRetry.visibility = View.VISIBLE
        mbRetry.onDebouncedClick {
            tvComprobandoCarteraUsuarios.visibility = View.VISIBLE
            tvMensajeDispositivoNoActivo.visibility = View.GONE
            tvMensajeDispositivoNoActivoSub.visibility = View.GONE
            tvMensajeCarteraActivaDispositivo.visibility = View.GONE
            tvMensajeRecuperarActivandoEsteDispositivo.visibility = View.GONE
            tvMensajeRecordarRenovarReferenciaTitular.visibility = View.GONE
            mbMoreInfo.visibility = View.GONE
            mbLogin.visibility = View.GONE
            mbLater.visibility = View.GONE
            mbRenewReference.visibility = View.GONE
            vm.checkStateWallet(continueToUserWallet, evaluateMigrarCertificados)
            mbRetry.visibility = View.GONE
        }
    }

    /**
     * Does nothing; the loading text's visibility is set by the retry handlers and the event
     * branches instead.
     */
    override fun onLoading(data: EmaExtraData) {
    }

    override fun getFragmentLayout() = R.layout.fragment_check_state_wallet

    /**
     * Handles no error itself and returns false for every throwable.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }
}
