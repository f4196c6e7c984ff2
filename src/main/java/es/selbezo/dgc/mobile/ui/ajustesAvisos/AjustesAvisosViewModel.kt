/*
 * Backs the notices settings screen: it reads the stored preferences to decide whether to open the
 * general or personal notice settings directly or to send the view a one-shot event that asks for
 * the device-configuration help dialog. The "don't show help" switch is saved back into the same
 * preferences, so it changes what the next navigation request does. The class also loads the
 * stored user list into AjustesAvisosState and opens the system notification settings for this
 * app. The other navigation helpers only build the next screen's state (language and, for general
 * notices, the active user) and hand it to navigate.
 */
package es.selbezo.dgc.mobile.ui.ajustesAvisos

import android.content.Context
import android.content.Intent

import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase
import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesAppMovilUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.EVENT_NOT_LOGGED
import es.selbezo.dgc.mobile.EVENT_SHOW_CONFIGURATION_DEVICE_DIALOG
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.AjustesAvisosState
import es.selbezo.dgc.mobile.state.GeneralNoticesSettingsState
import es.selbezo.dgc.mobile.state.PersonalNoticesSettingsState
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Almost every constructor argument is forwarded unchanged to BaseToolbarsViewModel. Only
 * getUsersFromDbUseCase and getUserByNifUseCase are kept as properties here, and
 * getUserByNifUseCase is also forwarded. Kotlin does not let member functions read plain
 * constructor parameters, so getPreferencesUseCase and savePreferencesUseCase in the methods below
 * resolve to members of the base class.
 */
class AjustesAvisosViewModel(getPreferencesUseCase: GetPreferencesUseCase,
                             deleteLocalDataUseCase: DeleteLocalDataUseCase,
                             savePreferencesUseCase: SavePreferencesUseCase,
                             private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
                             private val getUserByNifUseCase: GetUserByNifUseCase,
                             deleteCookiesWww9UseCase: DeleteCookiesWww9UseCase,
                             deleteCookiesWww6UseCase: DeleteCookiesWww6UseCase,
                             deleteCookiesWww12UseCase: DeleteCookiesWww12UseCase,
                             deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
                             inicioSesionReferenciaUseCase : InicioSesionReferenciaUseCase,
                             applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
                             saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
                             getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
                             inicioSesionDebilUseCase: InicioSesionDebilUseCase,
                             saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
                             readCookiesWww9UseCase: ReadCookiesWww9UseCase,
                             readCookiesWww12UseCase: ReadCookiesWww12UseCase,
                             selectorGuiadoUseCase: SelectorGuiadoUseCase,
                             getTitularUseCase: GetTitularUseCase,
                             obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
                             validarClaveMovilUseCase: ValidarClaveMovilUseCase,
                             saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
                             obtenerPinUseCase: ObtenerPinUseCase,
                             validarPinUseCase: ValidarPinUseCase,
                             getCertificadosUseCase: GetCertificadosUseCase,
                             deleteCertificadoUseCase: DeleteCertificadoUseCase,
                             autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
                             validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
                             borradoresRentaUseCase: BorradoresRentaUseCase,
                             checkRatificacionDomicilioUseCase : CheckRatificacionDomicilioUseCase,
                             consultaExpedientesUseCase: ConsultaExpedientesUseCase,
                             consultaPresentacionUseCase: ConsultaPresentacionUseCase,
                             controlAccesoUseCase: ControlAccesoUseCase,
                             deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
                             descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
                             estadoCivilUseCase: EstadoCivilUseCase,
                             getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
                             presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
                             readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
                             readCookiesWww6UseCase: ReadCookiesWww6UseCase,
                             tieneSesPrevioUseCase: TieneSesPrevioUseCase,
                             validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
                             readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
                             getJwtUseCase: GetJwtUseCase
)
    : BaseToolbarsViewModel<AjustesAvisosState, HomeNavigator.Navigation>(
    deleteLocalDataUseCase,
    deleteCookiesWww9UseCase,
    deleteCookiesWww6UseCase,
    deleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase,
    getPreferencesUseCase,
    savePreferencesUseCase,
    inicioSesionReferenciaUseCase,
    applyHashWithSHAUseCase,
    saveCookiesWww9UseCase,
    getValueFromKeyChainUseCase,
    inicioSesionDebilUseCase,
    saveCookiesWww12UseCase,
    readCookiesWww9UseCase = readCookiesWww9UseCase,
    readCookiesWww12UseCase = readCookiesWww12UseCase,
    selectorGuiadoUseCase = selectorGuiadoUseCase,
    getTitularUseCase = getTitularUseCase,
    obtenerClaveMovilUseCase = obtenerClaveMovilUseCase,
    validarClaveMovilUseCase = validarClaveMovilUseCase,
    saveCookiesWww6UseCase = saveCookiesWww6UseCase,
    obtenerPinUseCase = obtenerPinUseCase,
    validarPinUseCase = validarPinUseCase,
    getCertificadosUseCase = getCertificadosUseCase,
    deleteCertificadoUseCase = deleteCertificadoUseCase,
    autenticaDniNieContrasteUseCase = autenticaDniNieContrasteUseCase,
    validarPinAdicionalesUseCase = validarPinAdicionalesUseCase,
    borradoresRentaUseCase = borradoresRentaUseCase,
    checkRatificacionDomicilioUseCase = checkRatificacionDomicilioUseCase,
    consultaExpedientesUseCase = consultaExpedientesUseCase,
    consultaPresentacionUseCase = consultaPresentacionUseCase,
    controlAccesoUseCase = controlAccesoUseCase,
    deleteUserFromDbUseCase = deleteUserFromDbUseCase,
    descargaSubmenuDinamicoUseCase = descargaSubmenuDinamicoUseCase,
    estadoCivilUseCase = estadoCivilUseCase,
    getBrowserLoggedUrlUseCase = getBrowserLoggedUrlUseCase,
    getUserByNifUseCase = getUserByNifUseCase,
    presentaDeclaracionRentaUseCase = presentaDeclaracionRentaUseCase,
    readCookiesSgatIdUsrSedeUseCase = readCookiesSgatIdUsrSedeUseCase,
    readCookiesWww6UseCase = readCookiesWww6UseCase,
    tieneSesPrevioUseCase = tieneSesPrevioUseCase,
    validacionReferenciaServletUseCase = validacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase = readCookiesAppMovilUseCase,
    getJwtUseCase = getJwtUseCase
){

    // The screen starts from a default AjustesAvisosState. userList stays at its default value
    // until getUserListAndUpdateView runs.
    override fun createInitialViewState(): AjustesAvisosState = AjustesAvisosState()

    // The override does nothing with mainActivityVm, so this screen adds no toolbar setup of its
    // own.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }

    // Unlike the personal variant, this flow does not check for an active user. If
    // helpDeviceConfigurationDontShow is true it goes straight to the general settings. Otherwise
    // it sends the dialog event with true, while the personal flow sends false, so the flag tells
    // which flow raised the dialog.
    fun navegarAjustesAvisosNovedadesOMostrarDialogo(){
        executeUseCase {

            val preferences = getPreferencesUseCase.execute(Unit)
            val isHelpNotShow = preferences.preferencesSystemModel.helpDeviceConfigurationDontShow

            if (isHelpNotShow) {
                navegarAjustesAvisosNovedades()
            } else {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_CONFIGURATION_DEVICE_DIALOG, true))
            }
        }
    }

    // Preferences are read again here instead of being passed in, because the view can also call
    // this method directly. The lookup uses activeUserNif as stored, with no check for an empty
    // value, so what user holds when nobody is logged in is decided by GetUserByNifUseCase.
    fun navegarAjustesAvisosNovedades(){

        executeUseCase{
            val preferences = getPreferencesUseCase.execute(Unit)
            val idioma = preferences.preferencesSystemModel.idiomaApp
            val user = getUserByNifUseCase.execute(preferences.preferencesActiveUserModel.activeUserNif)

            navigate(
                HomeNavigator.Navigation.AjustesAvisosToGeneralNoticesSettings(
                    GeneralNoticesSettingsState(
                        idiomaApp = idioma,
                        activeUser = user
                    )
                )
            )
        }
    }

    // There are three outcomes. With an empty activeUserNif, EVENT_NOT_LOGGED is sent and the help
    // flag is never read. With a NIF such as "12345678Z" and the flag true, it navigates with the
    // stored language. With the same NIF and the flag false, it sends the dialog event carrying
    // false.
    fun navegarAjustesAvisosPersonalesOMostrarDialogo(){
        executeUseCase {

            val preferences = getPreferencesUseCase.execute(Unit)
            val isUserActive = preferences.preferencesActiveUserModel.activeUserNif.isNotEmpty()
            val idioma = preferences.preferencesSystemModel.idiomaApp

            if (isUserActive) {

                val isHelpNotShow =
                    preferences.preferencesSystemModel.helpDeviceConfigurationDontShow
                if (isHelpNotShow) {
                    // This call runs inside the executeUseCase block and reuses the language read
                    // above, so preferences are not read a second time.
                    navegarAjustesAvisosPersonales(idioma)
                } else {
                    sendSingleEvent(EmaExtraData(EVENT_SHOW_CONFIGURATION_DEVICE_DIALOG, false))
                }
            } else {
                // Only the event id is sent here; unlike the dialog events, there is no extra
                // value.
                sendSingleEvent(EmaExtraData(EVENT_NOT_LOGGED))
            }
        }
    }

    // Every call replaces userList with a fresh mutable copy of the database result. copy keeps
    // all other fields of the current state.
    fun getUserListAndUpdateView(){
        executeUseCase {
            val userList = getUsersFromDbUseCase.execute(Unit)
            updateViewState { copy(userList = userList.toMutableList()) }
        }
    }

    fun onSwitchHelpNotShowClicked(isChecked: Boolean){

        executeUseCase {
            // The save call receives a transform of the current preferences. Only
            // helpDeviceConfigurationDontShow is changed; all other system and active-user values
            // are copied as they are. The next call to either navigate-or-dialog method reads this
            // value.
            savePreferencesUseCase.execute { it.copy(preferencesSystemModel = it.preferencesSystemModel.copy(helpDeviceConfigurationDontShow = isChecked)) }
        }
    }

    fun onOpenSettingsClicked(pContext :Context){

        // If the intent cannot be resolved or started, the exception is caught and printed. The
        // click then has no visible effect and no event is sent to the view.
        try {
            val intent = Intent()
            // This string is the value of Settings.ACTION_APP_NOTIFICATION_SETTINGS, which opens
            // the system notification page for the package passed in the extras.
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"

            // Extras read by older and newer notification settings screens
            intent.putExtra("app_package", pContext.packageName)
            intent.putExtra("app_uid", pContext.applicationInfo.uid)

            // This is the documented extra key for that action; the two keys above carry the same
            // package, plus the app uid.
            intent.putExtra("android.provider.extra.APP_PACKAGE", pContext.packageName)
            // NEW_TASK is needed when pContext is not an Activity. Assigning flags replaces any
            // flags set earlier rather than adding to them.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            pContext.startActivity(intent)
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    // This method is not wrapped in executeUseCase. It can be called from inside one (as in
    // navegarAjustesAvisosPersonalesOMostrarDialogo) or directly by the view.
    // PersonalNoticesSettingsState receives only the language, with no user, unlike the general
    // settings state.
    fun navegarAjustesAvisosPersonales(idioma : String){

            navigate(HomeNavigator.Navigation.AjustesAvisosToPersonalNoticesSettings(
                PersonalNoticesSettingsState(
                    idiomaApp = idioma
                )
            ))

    }

    // Nothing in this class calls this method. The caller supplies the language, and the wallet
    // state is built from it alone.
    fun ajustesAvisosToUserWallet(idioma : String){
        navigate(HomeNavigator.Navigation.AjustesAvisosToUserWallet(
            UserWalletState(
                idiomaApp = idioma
            )
        ))
    }
}
