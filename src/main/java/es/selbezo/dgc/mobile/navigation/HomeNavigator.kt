/*
 * Turns navigation requests from the home screens into Android Navigation actions. A caller builds
 * one of the Navigation subclasses with the state the next screen should open with and hands it to
 * the navigator. Its navigateWith casts the navigator to HomeNavigator and calls the matching
 * route method. Each route method pairs one R.id action with that state, packs the state into the
 * argument Bundle with addInputState, and goes through navigateWithAction. That method first hides
 * the MainActivity spinner and then lets the EmaNavigator base carry out the move. The
 * NavController and Activity given at construction are the only state that all routes share.
 */
package es.selbezo.dgc.mobile.navigation

import android.app.Activity
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.state.AboutState
import es.selbezo.dgc.mobile.state.ActivateDeviceClaveMovilQrState
import es.selbezo.dgc.mobile.state.ActivateDeviceClaveMovilState
import es.selbezo.dgc.mobile.state.ActivateDeviceState
import es.selbezo.dgc.mobile.state.AjustesCarteraState
import es.selbezo.dgc.mobile.state.AnadirUsuarioState
import es.selbezo.dgc.mobile.state.AjustesState
import es.selbezo.dgc.mobile.state.CheckStateWalletState
import es.selbezo.dgc.mobile.state.ClavePinSmsLoginState
import es.selbezo.dgc.mobile.state.DatosFiscalesAnterioresState
import es.selbezo.dgc.mobile.state.DatosFiscalesState
import es.selbezo.dgc.mobile.state.DeclaracionPendingSubmittedState
import es.selbezo.dgc.mobile.state.DeclaracionPresentadaState
import es.selbezo.dgc.mobile.state.DeclaracionesPresentadasState
import es.selbezo.dgc.mobile.state.DeclarationSubmittedState
import es.selbezo.dgc.mobile.state.DeclarationSubmittedV2State
import es.selbezo.dgc.mobile.state.DespedidaState
import es.selbezo.dgc.mobile.state.DetalleDatoFiscalState
import es.selbezo.dgc.mobile.state.DetalleDeclaracionPresentadaState
import es.selbezo.dgc.mobile.state.DeviceActivatedState
import es.selbezo.dgc.mobile.state.DevicesState
import es.selbezo.dgc.mobile.state.DocumentoFirmadoState
import es.selbezo.dgc.mobile.state.DocumentosPortafirmaState
import es.selbezo.dgc.mobile.state.EstadoTramitacionState
import es.selbezo.dgc.mobile.state.FirmarDocumentoState
import es.selbezo.dgc.mobile.state.FiscalDataLoginState
import es.selbezo.dgc.mobile.state.GeneralNoticeDetailState
import es.selbezo.dgc.mobile.state.GeneralNoticesSettingsState
import es.selbezo.dgc.mobile.state.GeneralNoticesState
import es.selbezo.dgc.mobile.state.GetReferenceResultState
import es.selbezo.dgc.mobile.state.HelpWalletState
import es.selbezo.dgc.mobile.state.IdentifyUserState
import es.selbezo.dgc.mobile.state.InformationState
import es.selbezo.dgc.mobile.state.LoadingConfigurationState
import es.selbezo.dgc.mobile.state.LoadingIdentitiesState
import es.selbezo.dgc.mobile.state.MenuState
import es.selbezo.dgc.mobile.state.NoticesMenuState
import es.selbezo.dgc.mobile.state.PersonalNoticeDetailState
import es.selbezo.dgc.mobile.state.PersonalNoticesSettingsState
import es.selbezo.dgc.mobile.state.PersonalNoticesState
import es.selbezo.dgc.mobile.state.PrivacyMenuState
import es.selbezo.dgc.mobile.state.ProceduresState
import es.selbezo.dgc.mobile.state.ReferenceLoginState
import es.selbezo.dgc.mobile.state.RenovarReferenceState
import es.selbezo.dgc.mobile.state.ResumenDeclaracionesState
import es.selbezo.dgc.mobile.state.TramitacionBorradorState
import es.selbezo.dgc.mobile.state.TramitacionBorradorV2State
import es.selbezo.dgc.mobile.state.UnlockDeviceState
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.state.VerDeclaracionesState
import es.selbezo.dgc.mobile.state.WebState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.babel.easymvvm.android.navigation.EmaNavigator
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

/**
 * navController fulfils the EmaNavigator contract and is what the base navigation works on.
 * activity is kept only so navigateWithAction can reach the spinner. It may be any Activity,
 * because the cast to MainActivity there is a safe cast.
 */
class HomeNavigator(override val navController: NavController, private val activity: Activity) : EmaNavigator<HomeNavigator.Navigation> {

    /**
     * Every route method in this class calls this override, so anything that must happen on each
     * screen change belongs here. The safe cast turns the spinner step into a no-op, not an
     * exception, when the navigator was built with an Activity other than MainActivity. data is
     * the Bundle from addInputState. globalToUnlockDevice passes only the action id, so its data
     * and navOptions take the defaults declared by EmaNavigator.
     */
    override fun navigateWithAction(
        actionID: Int,
        data: Bundle?,
        navOptions: NavOptions?
    ) {
        // Antes de cada navegación se oculta el spinner de la actividad principal
        (activity as? MainActivity)?.hideSpinner()

        // The arguments reach the base unchanged. The override only puts the spinner step in front
        // of the real navigation, so it is hidden before the destination starts to load.
        super.navigateWithAction(actionID, data, navOptions)
    }

    /**
     * Closed set of navigation requests that this navigator understands. Every subclass but
     * GlobalToUnlockDevice wraps one state object whose type must match the parameter of the route
     * it calls, so the compiler rejects a screen paired with the wrong state type. navigateWith
     * uses a hard cast to HomeNavigator, so giving one of these objects to a different
     * EmaBaseNavigator throws ClassCastException. Kotlin lets nested classes see private members
     * of the enclosing class, which is how these objects reach the private route methods.
     */
    sealed class Navigation: EmaNavigationState {
        /**
         * Goes from the wallet state check to procedures. Seven requests carry a ProceduresState,
         * and their routes differ only in the action id. Choose the one whose source fragment is
         * the current destination.
         */
        class CheckStateWalletToProcedures(private val state: ProceduresState): Navigation() {
            /**
             * This is the hook the EmaBaseNavigator side invokes. It forwards the stored state to
             * checkStateWalletToProcedures, the one public route method, so the same move can also
             * be made by calling that method directly.
             */
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).checkStateWalletToProcedures(state)
            }
        }

        /**
         * Opens the unlock-device route from the wallet check with an UnlockDeviceState. Compare
         * GlobalToUnlockDevice, which uses action_global_unlockDeviceFragment and sends no state
         * at all.
         */
        class CheckStateWalletToUnlockDevice(private val state: UnlockDeviceState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).checkStateWalletToUnlockDevice(state)
            }
        }

        /**
         * No other request carries a LoadingIdentitiesState, so this is the only way the
         * Navigation set reaches the loading-identities action.
         */
        class CheckStateWalletToLoadingIdentities(private val state: LoadingIdentitiesState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).checkStateWalletToLoadingIdentities(state)
            }
        }

        /**
         * Same ProceduresState as the other procedures requests. Here the route's action starts at
         * the web fragment, so it suits a request raised while the web screen is current.
         */
        class WebToProcedures(private val state: ProceduresState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).webToProcedures(state)
            }
        }

        /**
         * Six requests carry a MenuState, from the web, menu, procedures, information, declaración
         * presentada and titular chooser screens. Each uses the action that starts at its own
         * source fragment.
         */
        class WebToMenu(private val state: MenuState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).webToMenu(state)
            }
        }

        /**
         * Leaves the user wallet for procedures. The state object is not read here; it is only
         * handed on and placed in the argument Bundle by the route.
         */
        class UserWalletToProcedures(private val state: ProceduresState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).userWalletToProcedures(state)
            }
        }

        /**
         * Uses a global action id. In the Navigation component a global action can be taken from
         * any destination of the graph, whereas the per-screen ...ToWeb requests need their own
         * source fragment to be current.
         */
        class GlobalToWeb(private val state: WebState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalToWeb(state)
            }
        }

        /**
         * The route's action starts and ends at the web fragment. A fresh WebState goes with it
         * each time, so one web screen can lead to another with different input.
         */
        class WebToWeb(private val state: WebState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).webToWeb(state)
            }
        }

        /**
         * Global procedures route with no history handling of its own.
         * GlobalToProceduresClearHistory takes the same state type but calls a different action
         * id.
         */
        class GlobalToProcedures(private val state: ProceduresState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalToProcedures(state)
            }
        }

        /**
         * InformationState appears only in this request, and its route uses a global action id.
         */
        class GlobalToInformation(private val state: InformationState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalToInformation(state)
            }
        }

        /**
         * One of eight requests carrying a UserWalletState. Of these, only this one and
         * GlobalToUserWalletClearTop use global action ids, so they work whatever screen is
         * showing.
         */
        class GlobalToUserWallet (private val state: UserWalletState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalToUserWallet(state)
            }
        }
        /**
         * ResumenDeclaracionesState is used here alone, and the route is global.
         */
        class GlobalToResumenDeclaraciones(private val state: ResumenDeclaracionesState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalToResumenDeclaraciones(state)
            }
        }
        /**
         * PrivacyMenuState is used only here. The route's action id names the ajustes screen as
         * its source.
         */
        class AjustesToPrivacyMenu (private val state: PrivacyMenuState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).ajustesToPrivacyMenu(state)
            }
        }

        /**
         * One of nine requests that carry a RenovarReferenceState. This one starts at the
         * reference login screen.
         */
        class ReferenceLoginToRenovarReference(private val state: RenovarReferenceState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).referenceLoginToRenovarReference(state)
            }
        }

        /**
         * One of seven requests that open the reference result with a GetReferenceResultState.
         * This one starts from the reference login.
         */
        class ReferenceLoginToReferenceResult(private val state: GetReferenceResultState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).referenceLoginToReferenceResult(state)
            }
        }

        /**
         * One of three exits from the reference result screen, next to
         * ReferenceResultToActivateDevice and ReferenceResultToCheckStateWallet. Each exit carries
         * a different state type, so the caller decides the next screen by which class it builds.
         */
        class ReferenceResultToUserWallet(private val state: UserWalletState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).referenceResultToUserWallet(state)
            }
        }

        /**
         * One of four requests carrying an ActivateDeviceState. The others start at the
         * identify-user screen, the Clave Móvil activation screen and the titular chooser.
         */
        class ReferenceResultToActivateDevice(private val state: ActivateDeviceState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).referenceResultToActivateDevice(state)
            }
        }

        /**
         * CheckStateWalletState appears only here. It leads back into the wallet check, whose own
         * exits are the CheckStateWalletTo... requests above.
         */
        class ReferenceResultToCheckStateWallet(private val state: CheckStateWalletState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).referenceResultToCheckStateWallet(state)
            }
        }

        /**
         * The class name says DetalleDatoFiscal, while the route it calls is
         * datosFiscalesToDetalleDatosFiscales. The state type DetalleDatoFiscalState is what ties
         * the two together.
         */
        class DatosFiscalesToDetalleDatoFiscal(private val state: DetalleDatoFiscalState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).datosFiscalesToDetalleDatosFiscales(state)
            }
        }

        /**
         * Together with DatosFiscalesAnterioresToDatosFiscales, this gives actions in both
         * directions between the two fiscal-data screens, each carrying the state of the screen
         * being opened.
         */
        class DatosFiscalesToDatosFiscalesAnteriores(private val state: DatosFiscalesAnterioresState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).datosFiscalesToDatosFiscalesAnteriores(state)
            }
        }

        /**
         * One of three requests carrying a DatosFiscalesState. The others start at the menu and at
         * the pending-declaration screen.
         */
        class DatosFiscalesAnterioresToDatosFiscales(private val state: DatosFiscalesState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).datosFiscalesAnterioresToDatosFiscales(state)
            }
        }

        /**
         * One of three requests for the detail of a filed declaration. This one needs the
         * declaraciones presentadas list to be current, while the two Global... variants work from
         * anywhere.
         */
        class DeclaracionesPresentadasToDetalleDeclaracionPresentada(private val state: DetalleDeclaracionPresentadaState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).declaracionesPresentadasToDetalleDeclaracionPresentada(state)
            }
        }

        /**
         * Three requests carry a DevicesState: this one from the user settings screen,
         * UserWalletToDispositivos and GlobalToDispositivos. Only the action id differs among
         * them.
         */
        class AjustesUsuariosToDispositivos(private val state: DevicesState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).ajustesUsuariosToDispositivos(state)
            }
        }

        /**
         * Reaches the same DevicesState target from the user wallet.
         */
        class UserWalletToDispositivos(private val state: DevicesState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).userWalletToDispositivos(state)
            }
        }

        /**
         * Global form of the devices route, for callers that are not on the wallet or user
         * settings screens.
         */
        class GlobalToDispositivos(private val state: DevicesState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalToDispositivos(state)
            }
        }

        /**
         * Goes from the user wallet to reference renewal. Compare UnlockDeviceToRenovarReference
         * and CheckStateWalletToRenovarReference, which do the same from other screens.
         */
        class UserWalletToRenovarReference(private val state: RenovarReferenceState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).userWalletToRenovarReference(state)
            }
        }

        /**
         * Renewal requested from the wallet state check.
         */
        class CheckStateWalletToRenovarReference(private val state: RenovarReferenceState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).checkStateWalletToRenovarReference(state)
            }
        }

        /**
         * Global renewal route. Its action id carries the extra word "to"
         * (action_global_to_renovarReferenceFragment), unlike some other global ids, so copy ids
         * exactly.
         */
        class GlobalToRenovarReference(private val state: RenovarReferenceState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalToRenovarReference(state)
            }
        }

        /**
         * The wallet check's exit to the user wallet. The exits to procedures, unlock, loading
         * identities and renewal are separate classes above.
         */
        class CheckStateWalletToUserWallet(private val state: UserWalletState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).checkStateWalletToUserWallet(state)
            }
        }

        /**
         * LoadingConfigurationState is used only here. It follows a device activation.
         */
        class DeviceActivatedToLoadingConfiguration(private val state: LoadingConfigurationState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).deviceActivatedToLoadingConfiguration(state)
            }
        }

        /**
         * First-version submission flow. The V2 flow uses DeclarationSubmittedV2State and two
         * different return variants instead.
         */
        class TramitacionBorradorToDeclarationSubmitted(private val state: DeclarationSubmittedState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).tramitacionBorradorToDeclarationSubmitted(state)
            }
        }

        /**
         * Opens the web screen from the screen for earlier fiscal data.
         */
        class DatosFiscalesAnterioresToWeb(private val state: WebState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).datosFiscalesAnterioresToWeb(state)
            }
        }

        /**
         * The class says PersonalNoticesDetail while the action id says personalNoticeDetail. Only
         * the R.id value matters at runtime.
         */
        class PersonalNoticesDetailToWeb(private val state: WebState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).personalNoticesDetailToWeb(state)
            }
        }

        /**
         * Global entry to the notices menu. The menu then branches through the NoticesMenuTo...
         * requests.
         */
        class GlobalToNoticesMenu(private val state: NoticesMenuState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalToNoticesMenu(state)
            }
        }

        /**
         * Branch from the notices menu to the general notices list.
         */
        class NoticesMenuToGeneralNotices(private val state: GeneralNoticesState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).noticesMenuToGeneralNotices(state)
            }
        }

        /**
         * Branch from the notices menu to the personal notices list.
         */
        class NoticesMenuToPersonalNotices(private val state: PersonalNoticesState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).noticesMenuToPersonalNotices(state)
            }
        }
        /**
         * Six requests carry a DocumentosPortafirmaState. They start from the notices menu, a
         * personal notice detail, the menu, procedures, the user wallet, or any screen through the
         * global form.
         */
        class NoticesMenuToDocumentosPortafirma(private val state: DocumentosPortafirmaState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).noticesMenuToDocumentosPortafirma(state)
            }
        }

        /**
         * Lets a personal notice detail open the signing documents list directly.
         */
        class PersonalNoticeDetailToDocumentosPortafirma(private val state: DocumentosPortafirmaState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).personalNoticeDetailToDocumentosPortafirma(state)
            }
        }

        /**
         * Global way into the signing documents list.
         */
        class GlobalToDocumentosPortafirma(private val state: DocumentosPortafirmaState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalToDocumentosPortafirma(state)
            }
        }

        /**
         * AboutState is carried only here, and only from the ajustes screen.
         */
        class AjustesToAbout(private val state: AboutState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).ajustesToAbout(state)
            }
        }

        /**
         * Global entry to ajustes. The ajustes screen then exits through AjustesToPrivacyMenu,
         * AjustesToAbout and AjustesToDespedida.
         */
        class GlobalToAjustes(private val state: AjustesState):Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalToAjustes(state)
            }
        }

        /**
         * GeneralNoticesSettingsState can come from two sources, this one and
         * AjustesAvisosToGeneralNoticesSettings, with separate action ids.
         */
        class GeneralNoticesToGeneralNoticesSettings (private val state: GeneralNoticesSettingsState):Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).generalNoticesToGeneralNoticesSettings(state)
            }
        }

        /**
         * The notice-settings screen reached from the ajustes avisos screen rather than from the
         * list of general notices.
         */
        class AjustesAvisosToGeneralNoticesSettings (private val state: GeneralNoticesSettingsState):Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).ajustesAvisosToGeneralNoticesSettings(state)
            }
        }

        /**
         * PersonalNoticesSettingsState has two sources too: this one and
         * PersonalNoticesToPersonalNoticesSettings.
         */
        class AjustesAvisosToPersonalNoticesSettings (private val state: PersonalNoticesSettingsState):Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).ajustesAvisosToPersonalNoticesSettings(state)
            }
        }

        /**
         * Returns from notice settings to the user wallet with a new UserWalletState.
         */
        class AjustesAvisosToUserWallet (private val state: UserWalletState):Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).ajustesAvisosToUserWallet(state)
            }
        }

        /**
         * Personal notice settings opened from the personal notices list.
         */
        class PersonalNoticesToPersonalNoticesSettings (private val state: PersonalNoticesSettingsState):Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).personalNoticesToPersonalNoticesSettings(state)
            }
        }

        /**
         * Opens one general notice. The state object chooses what the detail shows; nothing here
         * inspects it.
         */
        class GeneralNoticesToGeneralNoticeDetail (private val state: GeneralNoticeDetailState):Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).generalNoticesToGeneralNoticeDetail(state)
            }
        }

        /**
         * Opens one personal notice.
         */
        class PersonalNoticesToPersonalNoticeDetail (private val state: PersonalNoticeDetailState):Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).personalNoticesToPersonalNoticeDetail(state)
            }
        }

        /**
         * Renewal requested from the notices menu.
         */
        class NoticesMenuToRenovarReference(private val state: RenovarReferenceState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).noticesMenuToRenovarReference(state)
            }
        }

        /**
         * AjustesCarteraState has two sources, the user wallet and the user settings screen
         * (AjustesUsuariosToAjustesCartera).
         */
        class UserWalletToAjustesCartera(private val state: AjustesCarteraState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).userWalletToAjustesCartera(state)
            }
        }

        /**
         * Wallet settings opened from the user settings screen.
         */
        class AjustesUsuariosToAjustesCartera(private val state: AjustesCarteraState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).ajustesUsuariosToAjustesCartera(state)
            }
        }

        /**
         * Leaves the user settings screen for the user wallet.
         */
        class AjustesUsuariosToUserWallet(private val state: UserWalletState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).ajustesUsuariosToUserWallet(state)
            }
        }

        /**
         * DespedidaState appears only here, reached from ajustes.
         */
        class AjustesToDespedida(private val state: DespedidaState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).ajustesToDespedida(state)
            }
        }

        /**
         * Ends device activation on the activated screen. Three other requests reach the same
         * state type from the global action and the two Clave Móvil screens.
         */
        class ActivateDeviceToDeviceActivated(private val state: DeviceActivatedState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).activateDeviceToDeviceActivated(state)
            }
        }

        /**
         * Renewal leads on to the reference result screen.
         */
        class RenovarReferenceToReferenceResult(private val state: GetReferenceResultState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).renovarReferenceToReferenceResult(state)
            }
        }

        /**
         * ReferenceLoginState is carried only by this request from the identify-user screen.
         */
        class IdentifyUserToReferenceLogin(private val state: ReferenceLoginState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).identifyUserToReferenceLogin(state)
            }
        }

        /**
         * Reference result reached after the PIN login. The action id names the destination
         * referenceResultFragment, not getReferenceResultFragment as some others do.
         */
        class ClavePinLoginToReferenceResult(private val state: GetReferenceResultState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).clavePinLoginToReferenceResult(state)
            }
        }

        /**
         * Reference result reached after the fiscal-data login.
         */
        class FiscalDataLoginToReferenceResult(private val state: GetReferenceResultState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).fiscalDataLoginToReferenceResult(state)
            }
        }

        /**
         * Direct activation from the identify-user screen, skipping the login steps.
         */
        class IdentifyUserToActivateDevice(private val state: ActivateDeviceState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).identifyUserToActivateDevice(state)
            }
        }

        /**
         * ActivateDeviceClaveMovilState has two sources, this one and
         * ReferenceLoginToActivateDeviceClaveMovil.
         */
        class IdentifyUserToActivateDeviceClaveMovil(private val state: ActivateDeviceClaveMovilState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).identifyUserToActivateDeviceClaveMovil(state)
            }
        }

        /**
         * Clave Móvil activation started from the reference login.
         */
        class ReferenceLoginToActivateDeviceClaveMovil(private val state: ActivateDeviceClaveMovilState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).referenceLoginToActivateDeviceClaveMovil(state)
            }
        }

        /**
         * One of four requests carrying an IdentifyUserState, and the only one using a global
         * action. Note that GlobalToAnadirUsuarios calls a route with the same action id.
         */
        class GlobalToIdentifyUser(private val state: IdentifyUserState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalToIdentifyUser(state)
            }
        }

        /**
         * Opens the web screen from the reference login.
         */
        class ReferenceLoginToWeb(private val state: WebState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).referenceLoginToWeb(state)
            }
        }

        /**
         * FiscalDataLoginState is used only here.
         */
        class ReferenceLoginToFiscalDataLogin(private val state: FiscalDataLoginState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).referenceLoginToFiscalDataLogin(state)
            }
        }

        /**
         * ClavePinSmsLoginState comes from the reference login or from the Clave Móvil activation
         * screen (ActivateDeviceClaveMovilToClavePinSmsLogin).
         */
        class ReferenceLoginToClavePinLogin(private val state: ClavePinSmsLoginState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).referenceLoginToClavePinLogin(state)
            }
        }

        /**
         * Goes from the web screen back to the user wallet.
         */
        class WebToUserWallet(private val state: UserWalletState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).webToUserWallet(state)
            }
        }

        /**
         * After unlocking, continues to procedures.
         */
        class UnlockDeviceToProcedures(private val state: ProceduresState): Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).unlockDeviceToProcedures(state)
            }
        }

        /**
         * After unlocking, continues to renewal instead.
         */
        class UnlockDeviceToRenovarReference(private val state: RenovarReferenceState): Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).unlockDeviceToRenovarReference(state)
            }
        }

        /**
         * This is an object, not a class, because it carries no state. A single shared instance is
         * enough, and its route passes no Bundle.
         */
        object GlobalToUnlockDevice: Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalToUnlockDevice()
            }
        }

        /**
         * UserWalletState request from the pending-declaration screen. The action id ends in
         * vaciando_pila, so any back-stack change comes from that action, not from this code.
         */
        class DeclaracionPendingToUserWalletVaciandoPila(private val state: UserWalletState): Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).declaracionPendingToUserWalletVaciandoPila(state)
            }
        }

        /**
         * The two V2 submission requests share DeclarationSubmittedV2State and differ only in the
         * action id. This one has the return_to_dynamic_menu suffix.
         */
        class TramitacionBorradorV2ToDeclarationSubmittedV2ReturnToDynamicMenu(private val state: DeclarationSubmittedV2State): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).tramitacionBorradorV2ToDeclarationSubmittedV2ReturnToDynamicMenu(state)
            }
        }

        /**
         * Same state and source as the request above, but with the action id ending in
         * return_to_menu.
         */
        class TramitacionBorradorV2ToDeclarationSubmittedV2ReturnToMenu(private val state: DeclarationSubmittedV2State): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).tramitacionBorradorV2ToDeclarationSubmittedV2ReturnToMenu(state)
            }
        }

        /**
         * Opens the web screen from the V2 draft flow.
         */
        class TramitacionBorradorV2ToWeb(private val state: WebState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).tramitacionBorradorV2ToWeb(state)
            }
        }

        /**
         * The action starts and ends at the menu fragment, so a menu can open another menu with a
         * new MenuState.
         */
        class MenuToMenu(private val state: MenuState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).menuToMenu(state)
            }
        }

        /**
         * Opens the web screen from the menu.
         */
        class MenuToWeb(private val state: WebState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).menuToWeb(state)
            }
        }

        /**
         * EstadoTramitacionState has two sources: this action from the menu, and the global action
         * with vaciar_pila in GlobalToEstadoTramitacionVaciarPila.
         */
        class MenuToEstadoTramitacion(private val state: EstadoTramitacionState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).menuToEstadoTramitacion(state)
            }
        }

        /**
         * Global form, with an action id ending in vaciar_pila. Any clearing of the stack comes
         * from that action's definition.
         */
        class GlobalToEstadoTramitacionVaciarPila(private val state: EstadoTramitacionState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalToEstadoTramitacionVaciarPila(state)
            }
        }

        /**
         * Global detail route without the vaciar_pila suffix, for callers that want the current
         * stack kept as the action leaves it.
         */
        class GlobalToDetalleDeclaracionPresentada(private val state: DetalleDeclaracionPresentadaState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalToDetalleDeclaracionPresentada(state)
            }
        }

        /**
         * Same state as GlobalToDetalleDeclaracionPresentada. Only the vaciar_pila action id
         * differs.
         */
        class GlobalToDetalleDeclaracionPresentadaVaciarPila(private val state: DetalleDeclaracionPresentadaState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalToDetalleDeclaracionPresentadaVaciarPila(state)
            }
        }

        /**
         * DeclaracionesPresentadasState comes in plain and vaciar_pila global forms. Both take the
         * same state.
         */
        class GlobalToDeclaracionesPresentadas(private val state: DeclaracionesPresentadasState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalToDeclaracionesPresentadas(state)
            }
        }

        /**
         * vaciar_pila form of the declaraciones presentadas route.
         */
        class GlobalToDeclaracionesPresentadasVaciarPila(private val state: DeclaracionesPresentadasState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalToDeclaracionesPresentadasVaciarPila(state)
            }
        }

        /**
         * Three requests carry a TramitacionBorradorState: from the menu, from procedures and from
         * partner identification.
         */
        class MenuToTramitacionBorrador(private val state: TramitacionBorradorState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).menuToTramitacionBorrador(state)
            }
        }

        /**
         * Menu entry to fiscal data.
         */
        class MenuToDatosFiscales(private val state: DatosFiscalesState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).menuToDatosFiscales(state)
            }
        }

        /**
         * The class says DeclarationPending, the route declarationPendingToDatosFiscales, and the
         * action id declaracionPendingSubmitted. All three point to the same single action.
         */
        class DeclarationPendingToDatosFiscales(private val state: DatosFiscalesState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).declarationPendingToDatosFiscales(state)
            }
        }

        /**
         * VerDeclaracionesState comes from the menu or from the web screen
         * (WebToVerDeclaraciones).
         */
        class MenuToVerDeclaraciones(private val state: VerDeclaracionesState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).menuToVerDeclaraciones(state)
            }
        }

        /**
         * Menu entry to the signing documents list.
         */
        class MenuToDocumentosPortafirma(private val state: DocumentosPortafirmaState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).menuToDocumentosPortafirma(state)
            }
        }

        /**
         * Web screen to the declarations view.
         */
        class WebToVerDeclaraciones(private val state: VerDeclaracionesState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).webToVerDeclaraciones(state)
            }
        }

        /**
         * Three requests carry a TramitacionBorradorV2State: from the menu, from procedures and
         * from partner identification V2.
         */
        class MenuToTramitacionBorradorV2(private val state: TramitacionBorradorV2State): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).menuToTramitacionBorradorV2(state)
            }
        }

        /**
         * Procedures entry to the first-version draft.
         */
        class ProceduresToTramitacionBorrador(private val state: TramitacionBorradorState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).proceduresToTramitacionBorrador(state)
            }
        }

        /**
         * Procedures entry to the V2 draft. Which draft version opens depends only on which class
         * the caller builds.
         */
        class ProceduresToTramitacionBorradorV2(private val state: TramitacionBorradorV2State): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).proceduresToTramitacionBorradorV2(state)
            }
        }

        /**
         * Opens the web screen from procedures.
         */
        class ProceduresToWeb(private val state: WebState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).proceduresToWeb(state)
            }
        }

        /**
         * Opens the signing documents from procedures.
         */
        class ProceduresToDocumentosPortafirma(private val state: DocumentosPortafirmaState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).proceduresToDocumentosPortafirma(state)
            }
        }

        /**
         * Opens the web screen from information.
         */
        class InformationToWeb(private val state: WebState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).informationToWeb(state)
            }
        }

        /**
         * Procedures back to a menu, with a new MenuState.
         */
        class ProceduresToMenu(private val state: MenuState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).proceduresToMenu(state)
            }
        }

        /**
         * Information to a menu.
         */
        class InformationToMenu(private val state: MenuState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).informationToMenu(state)
            }
        }

        /**
         * Opens the web screen from the privacy menu.
         */
        class PrivacyMenuToWeb(private val state: WebState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).privacyMenuToWeb(state)
            }
        }

        /**
         * DeclaracionPendingSubmittedState is used only here, from the declarations summary.
         */
        class ResumenDeclaracionToDeclaracionPendingSubmitted(private val state: DeclaracionPendingSubmittedState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).resumenDeclaracionToDeclaracionPendingSubmitted(state)
            }
        }

        /**
         * From a filed declaration on to procedures.
         */
        class DeclaracionPresentadaToProcedures(private val state: ProceduresState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).declaracionPresentadaToProcedures(state)
            }
        }

        /**
         * From a filed declaration to the menu.
         */
        class DeclaracionPresentadaToMenu(private val state: MenuState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).declaracionPresentadaToMenu(state)
            }
        }

        /**
         * DeclaracionPresentadaState is carried only by this global request.
         */
        class GlobalToDeclaracionPresentada(private val state: DeclaracionPresentadaState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalToDeclaracionPresentada(state)
            }
        }

        /**
         * The clear_top form of the global user wallet route. It takes the same UserWalletState as
         * GlobalToUserWallet and differs only in the action id.
         */
        class GlobalToUserWalletClearTop(private val state: UserWalletState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalToUserWalletClearTop(state)
            }
        }

        /**
         * The class name has a doubled "To" and calls globalToDeviceActivated. The classes and
         * routes are linked by the call inside navigateWith, not by matching names.
         */
        class GlobalToToDeviceActivated(private val state: DeviceActivatedState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalToDeviceActivated(state)
            }
        }

        /**
         * The class calls idetifyUserToReferenceLogin's sibling idetifyUserToReferenceResult,
         * spelled as it stands. Renaming either the route or this call must be done in both
         * places.
         */
        class IdentifyUserFragmentToReferenceResult(private val state: GetReferenceResultState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).idetifyUserToReferenceResult(state)
            }
        }

        /**
         * Global form of the reference result route.
         */
        class GlobalToReferenceResult(private val state: GetReferenceResultState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalToReferenceResult(state)
            }
        }

        /**
         * Opens the web screen from the user wallet.
         */
        class UserWalletToWeb(private val state: WebState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).userWalletToWeb(state)
            }
        }

        /**
         * Opens the signing documents from the user wallet.
         */
        class UserWalletToDocumentosPortafirma(private val state: DocumentosPortafirmaState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).userWalletToDocumentosPortafirma(state)
            }
        }

        /**
         * FirmarDocumentoState is used only here. It follows the choice of a document in the list.
         */
        class DocumentosPortafirmaToFirmarDocumento(private val state: FirmarDocumentoState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).documentosPortafirmaToFirmarDocumento(state)
            }
        }
        /**
         * DocumentoFirmadoState comes from the documents list directly, or after signing through
         * FirmarDocumentoToDocumentoFirmado.
         */
        class DocumentosPortafirmaToDocumentoFirmado(private val state: DocumentoFirmadoState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).documentosPortafirmaToDocumentoFirmado(state)
            }
        }
        /**
         * Reaches the signed-document screen after signing. The action id begins
         * action_firmarDocumento without the Fragment suffix.
         */
        class FirmarDocumentoToDocumentoFirmado(private val state: DocumentoFirmadoState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).firmarDocumentoToDocumentoFirmado(state)
            }
        }
        /**
         * Opens the web screen from the signing screen.
         */
        class FirmarDocumentoToWeb(private val state: WebState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).firmarDocumentoToWeb(state)
            }
        }

        /**
         * Opens the web screen from the signed-document screen.
         */
        class DocumentoFirmadoToWeb(private val state: WebState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).documentoFirmadoToWeb(state)
            }
        }

        /**
         * ActivateDeviceClaveMovilQrState appears only here. The state type differs from
         * ActivateDeviceClaveMovilState, and the destination action is a different one too.
         */
        class UserWalletToClaveMovilActivateDevice(private val state: ActivateDeviceClaveMovilQrState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).userWalletToClaveMovilActivateDevice(state)
            }
        }

        /**
         * Leaves the Clave Móvil QR activation screen for identify-user.
         */
        class ClaveMovilActivateDeviceToIdentifyUser(private val state: IdentifyUserState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).claveMovilActivateDeviceToIdentifyUser(state)
            }
        }

        /**
         * Completes the QR activation on the activated screen.
         */
        class ClaveMovilActivateDeviceToDeviceActivated(private val state: DeviceActivatedState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).claveMovilActivateDeviceToDeviceActivated(state)
            }
        }

        /**
         * Completes the non-QR Clave Móvil activation on the activated screen.
         */
        class ActivateDeviceClaveMovilToDeviceActivated (private val state: DeviceActivatedState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).activateDeviceClaveMovilToDeviceActivated(state)
            }
        }

        /**
         * Clave Móvil activation leading to a reference result.
         */
        class ActivateDeviceClaveMovilToReferenceResult (private val state: GetReferenceResultState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).activateDeviceClaveMovilToReferenceResult(state)
            }
        }

        /**
         * Falls back from Clave Móvil activation to the plain activation screen.
         */
        class ActivateDeviceClaveMovilToActivateDevice (private val state: ActivateDeviceState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).activateDeviceClaveMovilToActivateDevice(state)
            }
        }

        /**
         * Switches from Clave Móvil activation to the PIN SMS login.
         */
        class ActivateDeviceClaveMovilToClavePinSmsLogin (private val state: ClavePinSmsLoginState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).activateDeviceClaveMovilToClavePinSmsLogin(state)
            }
        }

        /**
         * Global procedures route whose action id has the clear_history suffix, compared with
         * GlobalToProcedures.
         */
        class GlobalToProceduresClearHistory(private val state: ProceduresState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalToProceduresClearHistory(state)
            }
        }

        /**
         * HelpWalletState has two sources, this one and TitularChooserToHelpWallet.
         */
        class IdentifyMethodToHelpWallet(private val state: HelpWalletState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).identifyMethodToHelpWallet(state)
            }
        }

        /**
         * Partner identification sends the user to identify-user.
         */
        class PartnerIdentificationToIdentifyUser(private val state: IdentifyUserState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).partnerIdentificationToIdentifyUser(state)
            }
        }

        /**
         * Partner identification sends the user to renewal.
         */
        class PartnerIdentificationToRenovarReference(private val state: RenovarReferenceState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).partnerIdentificationToRenovarReference(state)
            }
        }

        /**
         * The first-version partner flow reaches the first-version draft. PartnerIdentificationV2
         * has matching requests that end at the V2 draft.
         */
        class PartnerIdentificationToTramitacionBorrador(private val state: TramitacionBorradorState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).partnerIdentificationToTramitacionBorrador(state)
            }
        }

        /**
         * V2 partner identification to identify-user.
         */
        class PartnerIdentificationV2ToIdentifyUser(private val state: IdentifyUserState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).partnerIdentificationV2ToIdentifyUser(state)
            }
        }

        /**
         * V2 partner identification to renewal.
         */
        class PartnerIdentificationV2ToRenovarReference(private val state: RenovarReferenceState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).partnerIdentificationV2ToRenovarReference(state)
            }
        }

        /**
         * The V2 partner flow reaches the V2 draft, keeping the two flows apart by state type.
         */
        class PartnerIdentificationV2ToTramitacionBorradorV2(private val state: TramitacionBorradorV2State): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).partnerIdentificationV2ToTramitacionBorradorV2(state)
            }
        }

        /**
         * The titular chooser has four exits: activation, help, menu and renewal.
         */
        class TitularChooserToActivateDevice(private val state: ActivateDeviceState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).titularChooserToActivateDevice(state)
            }
        }

        /**
         * Help screen opened from the titular chooser.
         */
        class TitularChooserToHelpWallet(private val state: HelpWalletState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).titularChooserToHelpWallet(state)
            }
        }

        /**
         * Menu opened from the titular chooser.
         */
        class TitularChooserToMenu(private val state: MenuState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).titularChooserToMenu(state)
            }
        }

        /**
         * Renewal opened from the titular chooser.
         */
        class TitularChooserToRenovarReference(private val state: RenovarReferenceState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).titularChooserToRenovarReference(state)
            }
        }

        /**
         * AnadirUsuarioState is used only here. Its route reuses an existing global action id.
         */
        class GlobalToAnadirUsuarios(private val state: AnadirUsuarioState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalToAnadirUsuarios(state)
            }
        }
    }


    /**
     * This is the one public route method. Code holding a HomeNavigator can take this route
     * without building a Navigation object, with the same result as dispatching
     * CheckStateWalletToProcedures.
     */
    fun checkStateWalletToProcedures(state: ProceduresState){
        navigateWithAction(
            R.id.action_checkStateWalletFragment_to_proceduresFragment,
            addInputState(state)
        )
    }

    /**
     * Like every route below, it builds its Bundle with addInputState just before the call, so
     * each navigation gets its own arguments rather than a shared Bundle.
     */
    private fun checkStateWalletToUnlockDevice(state: UnlockDeviceState){
        navigateWithAction(
            R.id.action_checkStateWalletFragment_to_unlockDeviceFragment,
            addInputState(state)
        )
    }

    /**
     * Only CheckStateWalletToLoadingIdentities calls this route.
     */
    private fun checkStateWalletToLoadingIdentities(state: LoadingIdentitiesState) {
        navigateWithAction(
            R.id.action_checkStateWalletFragment_to_loadingIdentitiesFragment,
            addInputState(state)
        )
    }

    /**
     * Global action, so this route resolves from any destination of the graph.
     */
    private fun globalToWeb(state: WebState) {
        navigateWithAction(
            R.id.action_global_web,
            addInputState(state)
        )
    }

    /**
     * This action id ends in _to_web rather than _to_webFragment. Ids are generated from the nav
     * graph, so they must be written exactly.
     */
    private fun privacyMenuToWeb(state: WebState) {
        navigateWithAction(
            R.id.action_privacyMenuFragment_to_web,
            addInputState(state)
        )
    }

    /**
     * Self-action on the web fragment. Each call passes a new state.
     */
    private fun webToWeb(state: WebState) {
        navigateWithAction(
            R.id.action_webFragment_to_webFragment,
            addInputState(state)
        )
    }

    /**
     * Plain global wallet route. globalToUserWalletClearTop differs only in the action id.
     */
    private fun globalToUserWallet(state: UserWalletState) {
        navigateWithAction(
            R.id.action_global_user_wallet,
            addInputState(state)
        )
    }

    /**
     * Global action into the declarations summary.
     */
    private fun globalToResumenDeclaraciones(state: ResumenDeclaracionesState) {
        navigateWithAction(
            R.id.action_global_resumenDeclaraciones,
            addInputState(state)
        )
    }

    /**
     * Source is the ajustes screen. With a non-global action, the Navigation component finds the
     * action only while that source destination (or a parent graph) is current.
     */
    private fun ajustesToPrivacyMenu(state: PrivacyMenuState) {
        navigateWithAction(
            R.id.action_ajustes_to_privacyMenu,
            addInputState(state)
        )
    }

    /**
     * Reached from ReferenceLoginToRenovarReference.
     */
    private fun referenceLoginToRenovarReference(state: RenovarReferenceState) {
        navigateWithAction(
            R.id.action_referenceLoginFragment_to_renovarReferenceFragment,
            addInputState(state)
        )
    }

    /**
     * The destination id here is getReferenceResultFragment.
     */
    private fun referenceLoginToReferenceResult(state: GetReferenceResultState) {
        navigateWithAction(
            R.id.action_referenceLoginFragment_to_getReferenceResultFragment,
            addInputState(state)
        )
    }

    /**
     * Shares ProceduresState with globalToProceduresClearHistory but not its clear_history action.
     */
    private fun globalToProcedures(state: ProceduresState) {
        navigateWithAction(
            R.id.action_global_proceduresFragment,
            addInputState(state)
        )
    }

    /**
     * Only GlobalToInformation calls this route.
     */
    private fun globalToInformation(state: InformationState) {
        navigateWithAction(
            R.id.action_global_informationFragment,
            addInputState(state)
        )
    }

    /**
     * One of three routes out of the reference result, with referenceResultToActivateDevice and
     * referenceResultToCheckStateWallet.
     */
    private fun referenceResultToUserWallet(state: UserWalletState) {
        navigateWithAction(
            R.id.action_getReferenceResultFragment_to_userWalletFragment,
            addInputState(state)
        )
    }

    /**
     * Sends an ActivateDeviceState onward from the reference result.
     */
    private fun referenceResultToActivateDevice(state: ActivateDeviceState) {
        navigateWithAction(
            R.id.action_getReferenceResultFragment_to_activateDeviceFragment,
            addInputState(state)
        )
    }

    /**
     * Goes back into the wallet check with a CheckStateWalletState.
     */
    private fun referenceResultToCheckStateWallet(state: CheckStateWalletState) {
        navigateWithAction(
            R.id.action_getReferenceResultFragment_to_checkStateWalletFragment,
            addInputState(state)
        )
    }

    /**
     * Destination id detalleDatosFiscalesFragment, called by DatosFiscalesToDetalleDatoFiscal.
     */
    private fun datosFiscalesToDetalleDatosFiscales(state: DetalleDatoFiscalState) {
        navigateWithAction(
            R.id.action_datosFiscalesFragment_to_detalleDatosFiscalesFragment,
            addInputState(state)
        )
    }

    /**
     * Forward half of the fiscal-data pair.
     */
    private fun datosFiscalesToDatosFiscalesAnteriores(state: DatosFiscalesAnterioresState) {
        navigateWithAction(
            R.id.action_datosFiscalesFragment_to_datosFiscalesAnterioresFragment,
            addInputState(state)
        )
    }

    /**
     * Reverse half of the fiscal-data pair.
     */
    private fun datosFiscalesAnterioresToDatosFiscales(state: DatosFiscalesState) {
        navigateWithAction(
            R.id.action_datosFiscalesAnterioresFragment_to_datosFiscalesFragment,
            addInputState(state)
        )
    }

    /**
     * Devices route from the user settings screen.
     */
    private fun ajustesUsuariosToDispositivos(state: DevicesState) {
        navigateWithAction(
            R.id.action_ajustesUsuariosFragment_to_dispositivosFragment,
            addInputState(state)
        )
    }

    /**
     * Devices route from the user wallet.
     */
    private fun userWalletToDispositivos(state: DevicesState) {
        navigateWithAction(
            R.id.action_userWalletFragment_to_dispositivosFragment,
            addInputState(state)
        )
    }

    /**
     * Global devices route.
     */
    private fun globalToDispositivos(state: DevicesState) {
        navigateWithAction(
            R.id.action_global_dispositivosFragment,
            addInputState(state)
        )
    }

    /**
     * The only detail route whose source is the list screen itself. The other two are global.
     */
    private fun declaracionesPresentadasToDetalleDeclaracionPresentada(state: DetalleDeclaracionPresentadaState) {
        navigateWithAction(
            R.id.action_declaracionesPresentadasFragment_to_detalleDeclaracionPresentadaFragment,
            addInputState(state)
        )
    }

    /**
     * Renewal from the user wallet.
     */
    private fun userWalletToRenovarReference(state: RenovarReferenceState) {
        navigateWithAction(
            R.id.action_userWalletFragment_to_renovarReferenceFragment,
            addInputState(state)
        )
    }

    /**
     * Renewal from the wallet check.
     */
    private fun checkStateWalletToRenovarReference(state: RenovarReferenceState) {
        navigateWithAction(
            R.id.action_checkStateWalletFragment_to_renovarReferenceFragment,
            addInputState(state)
        )
    }

    /**
     * Global renewal route.
     */
    private fun globalToRenovarReference(state: RenovarReferenceState) {
        navigateWithAction(
            R.id.action_global_to_renovarReferenceFragment,
            addInputState(state)
        )
    }

    /**
     * Wallet check to user wallet.
     */
    private fun checkStateWalletToUserWallet(state: UserWalletState) {
        navigateWithAction(
            R.id.action_checkStateWalletFragment_to_userWalletFragment,
            addInputState(state)
        )
    }

    /**
     * Web screen to procedures.
     */
    private fun webToProcedures(state: ProceduresState) {
        navigateWithAction(
            R.id.action_webFragment_to_proceduresFragment,
            addInputState(state)
        )
    }

    /**
     * Web screen to a menu.
     */
    private fun webToMenu(state: MenuState) {
        navigateWithAction(
            R.id.action_webFragment_to_menuFragment,
            addInputState(state)
        )
    }

    /**
     * User wallet to procedures.
     */
    private fun userWalletToProcedures(state: ProceduresState) {
        navigateWithAction(
            R.id.action_userWalletFragment_to_proceduresFragment,
            addInputState(state)
        )
    }

    /**
     * Only DeviceActivatedToLoadingConfiguration calls this route.
     */
    private fun deviceActivatedToLoadingConfiguration(state: LoadingConfigurationState) {
        navigateWithAction(
            R.id.action_deviceActivatedFragment_to_loadingConfigurationFragment,
            addInputState(state)
        )
    }

    /**
     * Global entry to the notices menu.
     */
    private fun globalToNoticesMenu(state: NoticesMenuState) {
        navigateWithAction(
            R.id.action_global_notices_menu,
            addInputState(state)
        )
    }

    /**
     * General notices list from the notices menu.
     */
    private fun noticesMenuToGeneralNotices(state: GeneralNoticesState) {
        navigateWithAction(
            R.id.action_noticesMenuFragment_to_generalNoticesFragment,
            addInputState(state)
        )
    }

    /**
     * General notice settings from the general notices list.
     */
    private fun generalNoticesToGeneralNoticesSettings(state: GeneralNoticesSettingsState) {
        navigateWithAction(
            R.id.action_generalNoticesFragment_to_generalNoticesSettingsFragment,
            addInputState(state)
        )
    }

    /**
     * General notice settings from the ajustes avisos screen. The state type matches the route
     * above, and the source differs.
     */
    private fun ajustesAvisosToGeneralNoticesSettings(state: GeneralNoticesSettingsState) {
        navigateWithAction(
            R.id.action_ajustesAvisosFragment_to_generalNoticesSettingsFragment,
            addInputState(state)
        )
    }

    /**
     * Personal notice settings from the ajustes avisos screen.
     */
    private fun ajustesAvisosToPersonalNoticesSettings(state: PersonalNoticesSettingsState) {
        navigateWithAction(
            R.id.action_ajustesAvisosFragment_to_personalNoticesSettingsFragment,
            addInputState(state)
        )
    }

    /**
     * Ajustes avisos back to the wallet.
     */
    private fun ajustesAvisosToUserWallet(state: UserWalletState) {
        navigateWithAction(
            R.id.action_ajustesAvisosFragment_to_userWalletFragment,
            addInputState(state)
        )
    }

    /**
     * Personal notices list from the notices menu.
     */
    private fun noticesMenuToPersonalNotices(state: PersonalNoticesState) {
        navigateWithAction(
            R.id.action_noticesMenuFragment_to_personalNoticesFragment,
            addInputState(state)
        )
    }

    /**
     * Signing documents from the notices menu.
     */
    private fun noticesMenuToDocumentosPortafirma(state: DocumentosPortafirmaState) {
        navigateWithAction(
            R.id.action_noticesMenuFragment_to_documentosPortafirmaFragment,
            addInputState(state)
        )
    }

    /**
     * Signing documents from a personal notice detail. The blank line before the closing brace has
     * no effect.
     */
    private fun personalNoticeDetailToDocumentosPortafirma(state: DocumentosPortafirmaState){
        navigateWithAction(
            R.id.action_personalNoticeDetailFragment_to_documentosPortafirmaFragment,
            addInputState(state)
        )

    }

    /**
     * Global signing documents route. The id has "to" after "global".
     */
    private fun globalToDocumentosPortafirma(state: DocumentosPortafirmaState) {
        navigateWithAction(
            R.id.action_global_to_documentosPortafirmaFragment,
            addInputState(state)
        )
    }

    /**
     * Personal notice settings from the personal notices list.
     */
    private fun personalNoticesToPersonalNoticesSettings(state: PersonalNoticesSettingsState) {
        navigateWithAction(
            R.id.action_personalNoticesFragment_to_personalNoticesSettingsFragment,
            addInputState(state)
        )
    }

    /**
     * General notice detail.
     */
    private fun generalNoticesToGeneralNoticeDetail(state: GeneralNoticeDetailState) {
        navigateWithAction(
            R.id.action_generalNoticesFragment_to_generalNoticeDetailFragment,
            addInputState(state)
        )
    }

    /**
     * Personal notice detail.
     */
    private fun personalNoticesToPersonalNoticeDetail(state: PersonalNoticeDetailState) {
        navigateWithAction(
            R.id.action_personalNoticesFragment_to_personalNoticeDetailFragment,
            addInputState(state)
        )
    }

    /**
     * Renewal from the notices menu.
     */
    private fun noticesMenuToRenovarReference(state: RenovarReferenceState) {
        navigateWithAction(
            R.id.action_noticesMenuFragment_to_renovarReferenceFragment,
            addInputState(state)
        )
    }

    /**
     * About screen, via action_ajustes_about.
     */
    private fun ajustesToAbout(state: AboutState) {
        navigateWithAction(
            R.id.action_ajustes_about,
            addInputState(state)
        )
    }

    /**
     * Global ajustes route.
     */
    private fun globalToAjustes(state: AjustesState) {
        navigateWithAction(
            R.id.action_global_ajustes,
            addInputState(state)
        )
    }

    /**
     * First-version submitted screen.
     */
    private fun tramitacionBorradorToDeclarationSubmitted(state: DeclarationSubmittedState) {
        navigateWithAction(
            R.id.action_tramitacionBorradorFragment_to_declarationSubmittedFragment,
            addInputState(state)
        )
    }

    /**
     * Web screen from earlier fiscal data.
     */
    private fun datosFiscalesAnterioresToWeb(state: WebState) {
        navigateWithAction(
            R.id.action_datosFiscalesAnterioresFragment_to_webFragment,
            addInputState(state)
        )
    }

    /**
     * The source name in the id is personalNoticeDetail, with no Fragment suffix.
     */
    private fun personalNoticesDetailToWeb(state: WebState) {
        navigateWithAction(
            R.id.action_personalNoticeDetail_to_webFragment,
            addInputState(state)
        )
    }

    /**
     * Wallet settings from the user wallet. The destination id uses underscores
     * (ajustes_cartera_fragment).
     */
    private fun userWalletToAjustesCartera(state: AjustesCarteraState) {
        navigateWithAction(
            R.id.action_userWalletFragment_to_ajustes_cartera_fragment,
            addInputState(state)
        )
    }

    /**
     * Wallet settings from the user settings screen.
     */
    private fun ajustesUsuariosToAjustesCartera(state: AjustesCarteraState) {
        navigateWithAction(
            R.id.action_ajustesUsuariosFragment_to_ajustes_cartera_fragment,
            addInputState(state)
        )
    }

    /**
     * The destination id here is user_wallet_fragment, spelled differently from the
     * userWalletFragment used by other routes.
     */
    private fun ajustesUsuariosToUserWallet(state: UserWalletState) {
        navigateWithAction(
            R.id.action_ajustesUsuariosFragment_to_user_wallet_fragment,
            addInputState(state))
    }

    /**
     * Leaves ajustes for the despedida screen.
     */
    private fun ajustesToDespedida(state: DespedidaState) {
        navigateWithAction(
            R.id.action_ajustesFragment_to_despedida_fragment,
            addInputState(state))
    }

    /**
     * Plain activation finishing on the activated screen.
     */
    private fun activateDeviceToDeviceActivated(state: DeviceActivatedState) {
        navigateWithAction(
            R.id.action_activateDeviceFragment_to_deviceActivatedFragment,
            addInputState(state))
    }

    /**
     * Renewal result.
     */
    private fun renovarReferenceToReferenceResult(state: GetReferenceResultState) {
        navigateWithAction(
            R.id.action_renovarReferenceFragment_to_getReferenceResultFragment,
            addInputState(state))
    }

    /**
     * Identify-user to the reference login.
     */
    private fun identifyUserToReferenceLogin(state: ReferenceLoginState) {
        navigateWithAction(
            R.id.action_identifyUserFragment_to_referenceLoginFragment,
            addInputState(state))
    }

    /**
     * Reached after the PIN login, via ClavePinLoginToReferenceResult.
     */
    private fun clavePinLoginToReferenceResult(state: GetReferenceResultState) {
        navigateWithAction(
            R.id.action_clavePinLoginFragment_to_referenceResultFragment,
            addInputState(state))
    }

    /**
     * Reached after the fiscal-data login.
     */
    private fun fiscalDataLoginToReferenceResult(state: GetReferenceResultState) {
        navigateWithAction(
            R.id.action_fiscalDataLoginFragment_to_referenceResultFragment,
            addInputState(state))
    }

    /**
     * Direct activation from identify-user.
     */
    private fun identifyUserToActivateDevice(state: ActivateDeviceState) {
        navigateWithAction(
            R.id.action_identifyUserFragment_to_activateDeviceFragment,
            addInputState(state))
    }

    /**
     * Clave Móvil activation from identify-user.
     */
    private fun identifyUserToActivateDeviceClaveMovil(state: ActivateDeviceClaveMovilState) {
        navigateWithAction(
            R.id.action_identifyUserFragment_to_activateDeviceClaveMovilFragment,
            addInputState(state))
    }

    /**
     * Clave Móvil activation from the reference login.
     */
    private fun referenceLoginToActivateDeviceClaveMovil(state: ActivateDeviceClaveMovilState) {
        navigateWithAction(
            R.id.action_referenceLoginFragment_to_activateDeviceClaveMovilFragment,
            addInputState(state))
    }

    /**
     * Global identify-user action. globalToAnadirUsuarios uses the same id.
     */
    private fun globalToIdentifyUser(state: IdentifyUserState){
        navigateWithAction(
            R.id.action_global_identify_user,
            addInputState(state))
    }

    /**
     * Web screen from the reference login.
     */
    private fun referenceLoginToWeb(state: WebState){
        navigateWithAction(
            R.id.action_referenceLoginFragment_to_webFragment,
            addInputState(state))
    }

    /**
     * Fiscal-data login from the reference login.
     */
    private fun referenceLoginToFiscalDataLogin(state: FiscalDataLoginState){
        navigateWithAction(
            R.id.action_referenceLoginFragment_to_fiscalDataLoginFragment,
            addInputState(state))
    }

    /**
     * The PIN login destination is clavePinSmsLoginFragment.
     */
    private fun referenceLoginToClavePinLogin(state: ClavePinSmsLoginState){
        navigateWithAction(
            R.id.action_referenceLoginFragment_to_clavePinSmsLoginFragment,
            addInputState(state))
    }

    /**
     * Web screen back to the user wallet.
     */
    private fun webToUserWallet(state: UserWalletState){
        navigateWithAction(
            R.id.action_webFragment_to_userWalletFragment,
            addInputState(state))
    }

    /**
     * Unlock screen on to procedures.
     */
    private fun unlockDeviceToProcedures(state: ProceduresState) {
        navigateWithAction(
            R.id.action_unlockDeviceFragment_to_proceduresFragment,
            addInputState(state))
    }

    /**
     * Unlock screen on to renewal.
     */
    private fun unlockDeviceToRenovarReference(state: RenovarReferenceState){
        navigateWithAction(
            R.id.action_unlockDeviceFragment_to_renovarReferenceFragment,
            addInputState(state)
        )
    }

    /**
     * Sends only the action id, so the data and navOptions parameters of navigateWithAction take
     * their defaults from the EmaNavigator declaration. No state reaches the destination from
     * here, which fits GlobalToUnlockDevice being an object with no fields.
     */
    private fun globalToUnlockDevice(){
        navigateWithAction(
            R.id.action_global_unlockDeviceFragment
        )
    }

    /**
     * The vaciando_pila action id sets how the back stack changes. This method passes no
     * NavOptions that could override it.
     */
    private fun declaracionPendingToUserWalletVaciandoPila(state: UserWalletState){
        navigateWithAction(
            R.id.action_declaracionPendingSubmitted_to_userWalletFragment_vaciando_pila,
            addInputState(state)
        )
    }

    /**
     * V2 submission variant with the return_to_dynamic_menu action.
     */
    private fun tramitacionBorradorV2ToDeclarationSubmittedV2ReturnToDynamicMenu(state: DeclarationSubmittedV2State) {
        navigateWithAction(
            R.id.action_tramitacionBorradorV2Fragment_to_declarationSubmittedV2Fragment_return_to_dynamic_menu,
            addInputState(state)
        )
    }

    /**
     * V2 submission variant with the return_to_menu action. The state type is the same, so only
     * the id chosen here tells the two apart.
     */
    private fun tramitacionBorradorV2ToDeclarationSubmittedV2ReturnToMenu(state: DeclarationSubmittedV2State) {
        navigateWithAction(
            R.id.action_tramitacionBorradorV2Fragment_to_declarationSubmittedV2Fragment_return_to_menu,
            addInputState(state)
        )
    }

    /**
     * Web screen from the V2 draft.
     */
    private fun tramitacionBorradorV2ToWeb(state: WebState) {
        navigateWithAction(
            R.id.action_tramitacionBorradorV2Fragment_to_webFragment,
            addInputState(state)
        )
    }

    /**
     * Menu self-action. Each call passes a new MenuState.
     */
    private fun menuToMenu(state: MenuState) {
        navigateWithAction(
            R.id.action_menuFragment_to_menuFragment,
            addInputState(state)
        )
    }

    /**
     * Web screen from the menu.
     */
    private fun menuToWeb(state: WebState) {
        navigateWithAction(
            R.id.action_menuFragment_to_webFragment,
            addInputState(state)
        )
    }

    /**
     * Processing status from the menu.
     */
    private fun menuToEstadoTramitacion(state: EstadoTramitacionState) {
        navigateWithAction(
            R.id.action_menuFragment_to_estadoTramitacionFragment,
            addInputState(state)
        )
    }

    /**
     * Global processing status with vaciar_pila. It takes the same state as
     * menuToEstadoTramitacion.
     */
    private fun globalToEstadoTramitacionVaciarPila(state: EstadoTramitacionState){
        navigateWithAction(
            R.id.action_global_to_estadoTramitacionFragment_vaciar_pila,
            addInputState(state)
        )
    }

    /**
     * Global detail of a filed declaration, plain form.
     */
    private fun globalToDetalleDeclaracionPresentada(state: DetalleDeclaracionPresentadaState){
        navigateWithAction(
            R.id.action_global_to_detalle_declaracion_presentada,
            addInputState(state)
        )
    }

    /**
     * vaciar_pila form of the detail route.
     */
    private fun globalToDetalleDeclaracionPresentadaVaciarPila(state: DetalleDeclaracionPresentadaState){
        navigateWithAction(
            R.id.action_global_to_detalle_declaracion_presentada_vaciar_pila,
            addInputState(state)
        )
    }

    /**
     * Global list of filed declarations, plain form.
     */
    private fun globalToDeclaracionesPresentadas(state: DeclaracionesPresentadasState){
        navigateWithAction(
            R.id.action_global_to_declaraciones_presentadas,
            addInputState(state)
        )
    }

    /**
     * vaciar_pila form of the list route.
     */
    private fun globalToDeclaracionesPresentadasVaciarPila(state: DeclaracionesPresentadasState){
        navigateWithAction(
            R.id.action_global_to_declaraciones_presentadas_vaciar_pila,
            addInputState(state)
        )
    }

    /**
     * First-version draft from the menu.
     */
    private fun menuToTramitacionBorrador(state: TramitacionBorradorState) {
        navigateWithAction(
            R.id.action_menuFragment_to_tramitacionBorradorFragment,
            addInputState(state)
        )
    }

    /**
     * Fiscal data from the menu.
     */
    private fun menuToDatosFiscales(state: DatosFiscalesState) {
        navigateWithAction(
            R.id.action_menuFragment_to_datosFiscalesFragment,
            addInputState(state)
        )
    }

    /**
     * Fiscal data from the pending-declaration screen. The destination id is written
     * datos_fiscales.
     */
    private fun declarationPendingToDatosFiscales(state: DatosFiscalesState) {
        navigateWithAction(
            R.id.action_declaracionPendingSubmitted_to_datos_fiscales,
            addInputState(state)
        )
    }

    /**
     * Declarations view from the menu.
     */
    private fun menuToVerDeclaraciones(state: VerDeclaracionesState) {
        navigateWithAction(
            R.id.action_menuFragment_to_verDeclaracionesFragment,
            addInputState(state)
        )
    }

    /**
     * Signing documents from the menu.
     */
    private fun menuToDocumentosPortafirma(state: DocumentosPortafirmaState) {
        navigateWithAction(
            R.id.action_menuFragment_to_documentosPortafirmaFragment,
            addInputState(state)
        )
    }

    /**
     * Declarations view from the web screen.
     */
    private fun webToVerDeclaraciones(state: VerDeclaracionesState) {
        navigateWithAction(
            R.id.action_webFragment_to_verDeclaracionesFragment,
            addInputState(state)
        )
    }

    /**
     * V2 draft from the menu.
     */
    private fun menuToTramitacionBorradorV2(state: TramitacionBorradorV2State) {
        navigateWithAction(
            R.id.action_menuFragment_to_tramitacionBorradorV2Fragment,
            addInputState(state)
        )
    }

    /**
     * First-version draft from procedures.
     */
    private fun proceduresToTramitacionBorrador(state: TramitacionBorradorState){
        navigateWithAction(
            R.id.action_proceduresFragment_to_tramitacionBorradorFragment,
            addInputState(state)
        )
    }

    /**
     * V2 draft from procedures.
     */
    private fun proceduresToTramitacionBorradorV2(state: TramitacionBorradorV2State){
        navigateWithAction(
            R.id.action_proceduresFragment_to_tramitacionBorradorV2Fragment,
            addInputState(state)
        )
    }

    /**
     * Web screen from procedures.
     */
    private fun proceduresToWeb(state: WebState){
        navigateWithAction(
            R.id.action_proceduresFragment_to_webFragment,
            addInputState(state)
        )
    }

    /**
     * Signing documents from procedures.
     */
    private fun proceduresToDocumentosPortafirma(state: DocumentosPortafirmaState) {
        navigateWithAction(
            R.id.action_proceduresFragment_to_documentosPortafirmaFragment,
            addInputState(state)
        )
    }


    /**
     * Web screen from information.
     */
    private fun informationToWeb(state: WebState){
        navigateWithAction(
            R.id.action_informationFragment_to_webFragment,
            addInputState(state)
        )
    }

    /**
     * Procedures to a menu.
     */
    private fun proceduresToMenu(state: MenuState){
        navigateWithAction(
            R.id.action_proceduresFragment_to_menuFragment,
            addInputState(state)
        )
    }

    /**
     * Information to a menu.
     */
    private fun informationToMenu(state: MenuState){
        navigateWithAction(
            R.id.action_informationFragment_to_menuFragment,
            addInputState(state)
        )
    }

    /**
     * The only route into the pending-submission screen.
     */
    private fun resumenDeclaracionToDeclaracionPendingSubmitted(state: DeclaracionPendingSubmittedState) {
        navigateWithAction(
            R.id.action_resumenDeclaracionesFragment_to_declaracionPendingSubmitted,
            addInputState(state)
        )
    }

    /**
     * Filed declaration on to procedures.
     */
    private fun declaracionPresentadaToProcedures(state: ProceduresState){
        navigateWithAction(
            R.id.action_declaracionPresentadaFragment_to_proceduresFragment,
            addInputState(state)
        )
    }

    /**
     * Filed declaration to a menu.
     */
    private fun declaracionPresentadaToMenu(state: MenuState){
        navigateWithAction(
            R.id.action_declaracionPresentadaFragment_to_menuFragment,
            addInputState(state)
        )
    }

    /**
     * Only GlobalToDeclaracionPresentada calls this route.
     */
    private fun globalToDeclaracionPresentada(state: DeclaracionPresentadaState){
        navigateWithAction(
            R.id.action_global_to_declaracion_presentada,
            addInputState(state)
        )
    }

    /**
     * The clear_top action shares the UserWalletState input with globalToUserWallet. The
     * behaviours differ only through the action id.
     */
    private fun globalToUserWalletClearTop(state: UserWalletState){
        navigateWithAction(
            R.id.action_global_user_wallet_clear_top,
            addInputState(state)
        )
    }

    /**
     * Called by GlobalToToDeviceActivated. The id is used exactly as
     * action_global_to_decive_activated.
     */
    private fun globalToDeviceActivated(state: DeviceActivatedState){
        navigateWithAction(
            R.id.action_global_to_decive_activated,
            addInputState(state)
        )
    }

    /**
     * Called by IdentifyUserFragmentToReferenceResult.
     */
    private fun idetifyUserToReferenceResult(state: GetReferenceResultState){
        navigateWithAction(
            R.id.action_identifyUserFragment_to_getReferenceResultFragment,
            addInputState(state)
        )
    }

    /**
     * Global reference result route.
     */
    private fun globalToReferenceResult(state: GetReferenceResultState){
        navigateWithAction(
            R.id.action_global_reference_result,
            addInputState(state)
        )
    }

    /**
     * Web screen from the user wallet.
     */
    private fun userWalletToWeb(state: WebState) {
        navigateWithAction(
            R.id.action_userWalletFragment_to_webFragment,
            addInputState(state)
        )
    }

    /**
     * Signing documents from the user wallet.
     */
    private fun userWalletToDocumentosPortafirma(state: DocumentosPortafirmaState) {
        navigateWithAction(
            R.id.action_userWalletFragment_to_documentosPortafirmaFragment,
            addInputState(state)
        )
    }

    /**
     * Opens the signing screen for a chosen document.
     */
    private fun documentosPortafirmaToFirmarDocumento(state: FirmarDocumentoState) {
        navigateWithAction(
            R.id.action_documentosPortafirmaFragment_to_firmarDocumentoFragment,
            addInputState(state)
        )
    }
    /**
     * Skips the signing screen and goes from the list straight to the signed document.
     */
    private fun documentosPortafirmaToDocumentoFirmado(state: DocumentoFirmadoState) {
        navigateWithAction(
            R.id.action_documentosPortafirmaFragment_to_documentoFirmadoFragment,
            addInputState(state)
        )
    }
    /**
     * Signed document after signing.
     */
    private fun firmarDocumentoToDocumentoFirmado(state: DocumentoFirmadoState) {
        navigateWithAction(
            R.id.action_firmarDocumento_to_documentoFirmadoFragment,
            addInputState(state)
        )
    }
    /**
     * Web screen from the signing screen.
     */
    private fun firmarDocumentoToWeb(state: WebState) {
        navigateWithAction(
            R.id.action_firmarDocumentoFragment_to_webFragment,
            addInputState(state)
        )
    }
    /**
     * Web screen from the signed-document screen.
     */
    private fun documentoFirmadoToWeb(state: WebState) {
        navigateWithAction(
            R.id.action_documentoFirmadoFragment_to_webFragment,
            addInputState(state)
        )
    }

    /**
     * The only route taking an ActivateDeviceClaveMovilQrState. Its destination is
     * claveMovilActivateDeviceFragment.
     */
    private fun userWalletToClaveMovilActivateDevice(state: ActivateDeviceClaveMovilQrState){
        navigateWithAction(
            R.id.action_userWalletFragment_to_claveMovilActivateDeviceFragment,
            addInputState(state)
        )
    }

    /**
     * QR activation to identify-user.
     */
    private fun claveMovilActivateDeviceToIdentifyUser(state: IdentifyUserState){
        navigateWithAction(
            R.id.action_claveMovilActivateDeviceFragment_to_identifyUserFragment,
            addInputState(state)
        )
    }

    /**
     * QR activation finished.
     */
    private fun claveMovilActivateDeviceToDeviceActivated(state: DeviceActivatedState) {
        navigateWithAction(
            R.id.action_claveMovilActivateDeviceFragment_to_deviceActivatedFragment,
            addInputState(state)
        )
    }

    /**
     * Clave Móvil activation finished.
     */
    private fun activateDeviceClaveMovilToDeviceActivated (state: DeviceActivatedState){
        navigateWithAction(
            R.id.action_activateDeviceClaveMovilFragment_to_deviceActivatedFragment,
            addInputState(state)
        )
    }

    /**
     * Clave Móvil activation to the reference result.
     */
    private fun activateDeviceClaveMovilToReferenceResult (state: GetReferenceResultState){
        navigateWithAction(
            R.id.action_activateDeviceClaveMovilFragment_to_getReferenceResultFragment,
            addInputState(state)
        )
    }
    /**
     * Clave Móvil activation falling back to plain activation.
     */
    private fun activateDeviceClaveMovilToActivateDevice (state: ActivateDeviceState){
        navigateWithAction(
            R.id.action_activateDeviceClaveMovilFragment_to_activateDeviceFragment,
            addInputState(state)
        )
    }

    /**
     * Clave Móvil activation to the PIN SMS login.
     */
    private fun activateDeviceClaveMovilToClavePinSmsLogin (state: ClavePinSmsLoginState){
        navigateWithAction(
            R.id.action_activateDeviceClaveMovilFragment_to_clavePinSmsLoginFragment,
            addInputState(state)
        )
    }

    /**
     * Global procedures route with the clear_history id.
     */
    private fun globalToProceduresClearHistory(state: ProceduresState) {
        navigateWithAction(
            R.id.action_global_proceduresFragment_clear_history,
            addInputState(state)
        )
    }

    /**
     * Help screen from the identification method screen.
     */
    private fun identifyMethodToHelpWallet(state: HelpWalletState) {
        navigateWithAction(
            R.id.action_identifyMethodFragment_to_helpWalletFragment,
            addInputState(state)
        )
    }

    /**
     * Partner identification to identify-user.
     */
    private fun partnerIdentificationToIdentifyUser(state: IdentifyUserState) {
        navigateWithAction(
            R.id.action_partnerIdentificationFragment_to_identifyUserFragment,
            addInputState(state)
        )
    }

    /**
     * Partner identification to renewal.
     */
    private fun partnerIdentificationToRenovarReference(state: RenovarReferenceState) {
        navigateWithAction(
            R.id.action_partnerIdentificationFragment_to_renovarReferenceFragment,
            addInputState(state)
        )
    }

    /**
     * Partner identification to the first-version draft.
     */
    private fun partnerIdentificationToTramitacionBorrador(state: TramitacionBorradorState) {
        navigateWithAction(
            R.id.action_partnerIdentificationFragment_to_tramitacionBorradorFragment,
            addInputState(state)
        )
    }

    /**
     * V2 partner identification to identify-user.
     */
    private fun partnerIdentificationV2ToIdentifyUser(state: IdentifyUserState) {
        navigateWithAction(
            R.id.action_partnerIdentificationV2Fragment_to_identifyUserFragment,
            addInputState(state)
        )
    }

    /**
     * V2 partner identification to renewal.
     */
    private fun partnerIdentificationV2ToRenovarReference(state: RenovarReferenceState) {
        navigateWithAction(
            R.id.action_partnerIdentificationV2Fragment_to_renovarReferenceFragment,
            addInputState(state)
        )
    }

    /**
     * V2 partner identification to the V2 draft.
     */
    private fun partnerIdentificationV2ToTramitacionBorradorV2(state: TramitacionBorradorV2State) {
        navigateWithAction(
            R.id.action_partnerIdentificationV2Fragment_to_tramitacionBorradorV2Fragment,
            addInputState(state)
        )
    }

    /**
     * Titular chooser to activation.
     */
    private fun titularChooserToActivateDevice(state: ActivateDeviceState) {
        navigateWithAction(
            R.id.action_titularChooserFragment_to_activateDeviceFragment,
            addInputState(state)
        )
    }

    /**
     * Titular chooser to help.
     */
    private fun titularChooserToHelpWallet(state: HelpWalletState) {
        navigateWithAction(
            R.id.action_titularChooserFragment_to_helpWalletFragment,
            addInputState(state)
        )
    }

    /**
     * Titular chooser to a menu.
     */
    private fun titularChooserToMenu(state: MenuState) {
        navigateWithAction(
            R.id.action_titularChooserFragment_to_menuFragment,
            addInputState(state)
        )
    }

    /**
     * Titular chooser to renewal.
     */
    private fun titularChooserToRenovarReference(state: RenovarReferenceState) {
        navigateWithAction(
            R.id.action_titularChooserFragment_to_renovarReferenceFragment,
            addInputState(state)
        )
    }

    /**
     * Uses action_global_identify_user, the same action id as globalToIdentifyUser, so both
     * requests end at that action's destination. This one passes an AnadirUsuarioState in the
     * argument Bundle instead of an IdentifyUserState.
     */
    private fun globalToAnadirUsuarios(state: AnadirUsuarioState) {
        navigateWithAction(
            R.id.action_global_identify_user,
            addInputState(state)
        )
    }
}
