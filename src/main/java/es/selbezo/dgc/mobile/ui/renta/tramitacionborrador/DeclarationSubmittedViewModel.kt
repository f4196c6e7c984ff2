/*
 * Backs the screen shown after a declaration is submitted; its only behaviour of its own is
 * turning a page address into a link that opens that page in an external browser with the user's
 * session. Almost every dependency goes straight to AppViewModel, and only
 * getBrowserLoggedUrlUseCase is also kept here. openUrlExternalBrowser reads the stored session
 * values, translates the address for the given language, asks the use case for a session query
 * string and builds the final link from it. The result reaches the UI only as one single event:
 * either the link to open or a not-logged signal. No view state changes after creation.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborrador

import android.app.Application

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DeleteUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.DownloadPDFUseCase
import es.selbezo.dgc.domain.usecase.DownloadPdfConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetDatosCertificadoUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SaveCertificadoUseCase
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
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioCertificadoUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.EVENT_NOT_LOGGED
import es.selbezo.dgc.mobile.EVENT_OPEN_URL_IN_EXTERNAL_BROWSER
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DeclarationSubmittedState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Every argument is passed positionally to AppViewModel. The order at the super call must
 * therefore follow the base constructor, not the order of the parameters declared here. Only
 * getBrowserLoggedUrlUseCase is a property of this class. The other parameters are not properties,
 * so names such as getPreferencesUseCase used in the method below resolve to members inherited
 * from the base class.
 */
class DeclarationSubmittedViewModel(
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    private val getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    downloadPDFUseCase: DownloadPDFUseCase, getUsersFromDbUseCase: GetUsersFromDbUseCase,
    deleteWalletUseCase: DeleteWalletUseCase,
    bajaUsuarioUserCase: BajaUsuarioUseCase,
    deleteCookiesWww9: DeleteCookiesWww9UseCase,
    deleteCookiesWww6: DeleteCookiesWww6UseCase,
    deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    getUserByNifUseCase: GetUserByNifUseCase, checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    preferencesManager: PreferencesManager,
    configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    application: Application,
    savePreferencesUseCase: SavePreferencesUseCase,
    getTitularUseCase: GetTitularUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    obtenerPinUseCase: ObtenerPinUseCase,
    validarPinUseCase: ValidarPinUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    consultaBorradorUseCase: ConsultaBorradorUseCase,
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    getCertificadosUseCase: GetCertificadosUseCase,
    getDatosCertificadoUseCase: GetDatosCertificadoUseCase,
    saveDatosCertificadoUseCase: SaveCertificadoUseCase,
    deleteCertificadoUseCase: DeleteCertificadoUseCase,
    checkRatificacionDomicilioCertificadoUseCase: CheckRatificacionDomicilioCertificadoUseCase,
    downloadPdfConCertificadoUseCase: DownloadPdfConCertificadoUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase
) : AppViewModel<DeclarationSubmittedState, HomeNavigator.Navigation>(
    preferencesManager,
    deleteLocalDataUseCase,
    validarPinUseCase,
    getUserByNifUseCase,
    getPreferencesUseCase,
    consultaPresentacionUseCase,
    tieneSesPrevioUseCase,
    borradoresRentaUseCase,
    estadoCivilUseCase,
    getValueFromKeyChainUseCase,
    readCookiesWww9UseCase,
    checkRatificacionDomicilioUseCase,
    checkRatificacionDomicilioCertificadoUseCase,
    controlAccesoUseCase,
    configurarRedireccionExternaUseCase,
    application,
    savePreferencesUseCase,
    getTitularUseCase,
    readCookiesWww6UseCase,
    readCookiesWww12UseCase,
    getBrowserLoggedUrlUseCase,
    applyHashWithSHAUseCase,
    selectorGuiadoUseCase,
    obtenerPinUseCase,
    validarPinAdicionalesUseCase,
    getUsersFromDbUseCase,
    autenticaDniNieContrasteUseCase,
    consultaExpedientesUseCase,
    saveCookiesWww12UseCase,
    inicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase,
    deleteUserFromDbUseCase,
    deleteUsersFromDbUseCase,
    saveCookiesWww9UseCase,
    consultaBorradorUseCase,
    deleteWalletUseCase,
    bajaUsuarioUserCase,
    deleteCookiesWww9,
    deleteCookiesWww6,
    deleteCookiesWww12,
    deleteCookiesSgatIdUsrSedeUseCase,
    presentaDeclaracionRentaUseCase,
    descargaSubmenuDinamicoUseCase,
    getCertificadosUseCase,
    getDatosCertificadoUseCase,
    saveDatosCertificadoUseCase,
    deleteCertificadoUseCase,
    downloadPDFUseCase, downloadPdfConCertificadoUseCase, obtenerClaveMovilUseCase, readCookiesSgatIdUsrSedeUseCase,
    validarClaveMovilUseCase, saveCookiesWww6UseCase, validacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase, getJwtUseCase
) {


    // Left empty on purpose, so this screen adds no toolbar setup of its own when
    // MainActivityViewModel asks for it.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
        // DO NOT ANYTHING
    }

    // The screen starts from a default DeclarationSubmittedState, and nothing in this class
    // replaces it. Anything the screen reacts to after creation arrives through single events.
    override fun createInitialViewState(): DeclarationSubmittedState {
        return DeclarationSubmittedState()
    }

    // Takes the address to open and a language code. The call returns at once because the work
    // runs inside executeUseCase, and the caller learns the outcome only from the event sent at
    // the end.
    fun openUrlExternalBrowser(url: String, idioma: String) {
        // Each exit from this block sends exactly one event. The null check sends the not-logged
        // event and returns; otherwise the use-case result picks either the open-browser event or
        // the not-logged event.
        executeUseCase {
            // All four session values are taken from this one preferences read, so they belong to
            // the same stored session rather than to reads made at different moments.
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            val sessionId = preferencesModel.preferencesSystemModel.sessionId
            val passphrase = preferencesModel.preferencesSystemModel.passphrase
            val iv = preferencesModel.preferencesSystemModel.iv
            val salt = preferencesModel.preferencesSystemModel.salt

            // The translation happens before the session check, so it runs even when the call ends
            // as not logged. Its result is used only as the url field of the use-case input.
            val translatedUrl = UrlUtils.getTranslatedUrl(url, idioma)

            // A single missing value is enough to treat the user as logged out. For example, with
            // sessionId, iv and passphrase present but salt null, the not-logged event is sent and
            // getBrowserLoggedUrlUseCase is never run. return@executeUseCase leaves only this
            // lambda, not the enclosing method.
            if (iv == null || passphrase == null || salt == null || sessionId == null) {
                sendSingleEvent(EmaExtraData(EVENT_NOT_LOGGED))
                return@executeUseCase
            }

            // If any of iv, passphrase, salt and sessionId is missing, event 1 was sent above and
            // the use case is never called.
            val input = GetBrowserLoggedUrlUseCase.Input(
                url = translatedUrl,
                iv = iv!!,
                passphrase = passphrase!!,
                salt = salt!!,
                sessionId = sessionId!!,
                nif = "",
                referencia = "",
                ejercicio = ""
            )
            // The use case receives the translated address plus the stored session values and
            // returns a nullable string. The code below treats null as failure and any non-null
            // value as success, including an empty string.
            val urlSesionBrowser = getBrowserLoggedUrlUseCase.execute(input)

            // Only the null check decides the branch, and the returned value's content is not
            // inspected.
            if (urlSesionBrowser != null) {
                // The returned text is joined unchanged after the fixed entry address, which
                // already ends in '?'. It must therefore already be a ready query string without
                // its own leading '?'. If the use case returns "a=1&b=2", the event data is the
                // entry address followed directly by "a=1&b=2".
                val s = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionNavegadorExternoApp?" + urlSesionBrowser
                sendSingleEvent(
                    newEvent = EmaExtraData(
                        eventId = EVENT_OPEN_URL_IN_EXTERNAL_BROWSER,
                        data = s
                    )
                )
            } else {
                // Missing session values and a null result from the use case send the same
                // not-logged event with no data attached. A listener cannot tell these two causes
                // apart.
                sendSingleEvent(
                    newEvent = EmaExtraData(
                        eventId = EVENT_NOT_LOGGED
                    )
                )
            }

        }
    }
}
