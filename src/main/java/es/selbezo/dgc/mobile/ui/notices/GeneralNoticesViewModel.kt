/*
 * Drives the general-notices screen. Each public action runs its work inside executeUseCase and
 * reports back only through single events, view-state updates or navigation. Every server call
 * (subscriptions, refresh, read receipts and deletion) sends the two values read from the keychain
 * under id_device_key and pasword_device_key. Each call then branches on the response status "OK",
 * "KO" or anything else. Successful deletions and successful refresh syncs end by calling
 * loadData, which is the one place that rebuilds the view state from notices and preferences. The
 * five network actions catch every Exception and turn it into a numeric event chosen by exception
 * type.
 */
package es.selbezo.dgc.mobile.ui.notices

import android.content.Context
import android.content.Intent

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.PerfilSuscripcionModel
import es.selbezo.dgc.domain.model.RequestAcuseReciboModel
import es.selbezo.dgc.domain.model.RequestConsultaSuscripcionesModel
import es.selbezo.dgc.domain.model.RequestEliminarAvisosModel
import es.selbezo.dgc.domain.model.RequestRecuperaAvisosModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.domain.usecase.AcuseReciboUseCase
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ConsultaSuscripcionesUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteNoticesFromDBUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.EliminarAvisosUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetGeneralNoticesUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.RecuperaAvisosNovedadesUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.SyncNoticesUseCase
import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import es.selbezo.dgc.domain.usecase.UpdateNoticesUseCase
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
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_CONFIGURATION_DEVICE_DIALOG
import es.selbezo.dgc.mobile.EVENT_SHOW_NOTICE_DELETED
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.EVENT_UPDATE_NUMBER_UNREAD_NOTICES
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.GeneralNoticeDetailState
import es.selbezo.dgc.mobile.state.GeneralNoticesSettingsState
import es.selbezo.dgc.mobile.state.GeneralNoticesState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

/**
 * Only the notice-specific use cases are kept as private properties; the rest are forwarded
 * positionally to BaseToolbarsViewModel, so their order in the super call must match the base
 * constructor. In Kotlin, plain constructor parameters are not visible inside member functions.
 * The getValueFromKeyChainUseCase, getPreferencesUseCase and savePreferencesUseCase calls in the
 * methods below therefore resolve to members inherited from the base class, and the base must keep
 * exposing them.
 */
class GeneralNoticesViewModel(
    private val getGeneralNoticesUseCase: GetGeneralNoticesUseCase,
    private val eliminarAvisosUseCase: EliminarAvisosUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val deleteNoticesFromDBUseCase: DeleteNoticesFromDBUseCase,
    private val recuperaAvisosNovedadesUseCase: RecuperaAvisosNovedadesUseCase,
    private val syncNoticesUseCase: SyncNoticesUseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    internal val preferencesManager: PreferencesManager,
    getPreferencesUseCase: GetPreferencesUseCase,
    savePreferencesUseCase: SavePreferencesUseCase,
    private val acuseReciboUseCase: AcuseReciboUseCase,
    private val updateNoticesUseCase: UpdateNoticesUseCase,
    private val getUserByNifUseCase: GetUserByNifUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    private val consultaSuscripcionesUseCase: ConsultaSuscripcionesUseCase,
    deleteCookiesWww9UseCase: DeleteCookiesWww9UseCase,
    deleteCookiesWww6UseCase: DeleteCookiesWww6UseCase,
    deleteCookiesWww12UseCase: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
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
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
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
) : BaseToolbarsViewModel<GeneralNoticesState, HomeNavigator.Navigation>(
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
    readCookiesWww9UseCase,
    readCookiesWww12UseCase,
    selectorGuiadoUseCase,
    getTitularUseCase,
    obtenerClaveMovilUseCase,
    validarClaveMovilUseCase,
    saveCookiesWww6UseCase,
    obtenerPinUseCase,
    validarPinUseCase,
    getCertificadosUseCase,
    deleteCertificadoUseCase,
    autenticaDniNieContrasteUseCase,
    validarPinAdicionalesUseCase,
    borradoresRentaUseCase,
    checkRatificacionDomicilioUseCase,
    consultaExpedientesUseCase,
    consultaPresentacionUseCase,
    controlAccesoUseCase,
    deleteUserFromDbUseCase,
    descargaSubmenuDinamicoUseCase,
    estadoCivilUseCase,
    getBrowserLoggedUrlUseCase,
    getUserByNifUseCase,
    presentaDeclaracionRentaUseCase,
    readCookiesSgatIdUsrSedeUseCase,
    readCookiesWww6UseCase,
    tieneSesPrevioUseCase,
    validacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase,
    getJwtUseCase
) {

    // Starts from an empty GeneralNoticesState; real content arrives only when loadData gets an OK
    // subscription response and applies LoadDataStateUpdate.
    override fun createInitialViewState(): GeneralNoticesState {
        return GeneralNoticesState()
    }

    // super runs before loadData, so the base class finishes its own first-start handling before
    // the first subscription request is queued.
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        loadData()
    }

    // loadData runs on every start of the screen, not only the first, so subscriptions and notices
    // are fetched again each time; the boolean returned is whatever the base decides.
    override fun onStart(inputState: EmaState<GeneralNoticesState>): Boolean {
        loadData()
        return super.onStart(inputState)
    }

    // Builds the detail state purely from the caller's arguments, including a possibly null active
    // user; nothing is fetched here, so the caller must already hold the category description and
    // language.
    fun navigateToGeneralNoticeDetail(
        notice: NoticeModel,
        descriptionCategory: String,
        idioma: String,
        activeUser: UserModel?
    ) {

        navigate(
            HomeNavigator.Navigation.GeneralNoticesToGeneralNoticeDetail(
                GeneralNoticeDetailState(
                    notice,
                    descriptionCategory,
                    idioma,
                    activeUser
                )
            )
        )
    }

    // Reads local notices only after the subscription call returns OK; on "KO" or an unknown
    // status the view state is left untouched. Progress is shown before the request and hidden
    // right after it. The catch sends EVENT_HIDE_PROGRESS again, so a failure after that point
    // produces a second hide event.
    fun loadData() {
        executeUseCase {

            try {

                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // Both keychain values are cast with as String, so a null or non-String value
                // makes the cast throw and the catch below reports it as 26604.
                val response = consultaSuscripcionesUseCase.execute(
                    RequestConsultaSuscripcionesModel(
                        getValueFromKeyChainUseCase.execute("id_device_key") as String,
                        getValueFromKeyChainUseCase.execute("pasword_device_key") as String
                    )
                )
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // response!! throws NullPointerException on a null response; that lands in the
                // catch and also ends as 26604.
                when (response!!.status) {
                    "OK" -> {
                        // The notice list, the subscription response and the preferences are
                        // gathered first and handed to one LoadDataStateUpdate, so they reach the
                        // view state in a single update.
                        val noticiesList = getGeneralNoticesUseCase.execute(Unit)
                        // Sent on every successful load, whether or not the notice list changed.
                        sendSingleEvent(EmaExtraData(EVENT_UPDATE_NUMBER_UNREAD_NOTICES))
                        val preferencesModel = getPreferencesUseCase.execute(Unit)
                        updateViewState(changeStateFunction = LoadDataStateUpdate(this@GeneralNoticesViewModel, preferencesModel, response,noticiesList))
                    }
                    "KO" -> {
                        // The if-expression is the lambda's return value. Code "3500" is logged as
                        // "code: message", with the third log argument true only when
                        // response.crashlytics is "S". EVENT_REINICIAR_APP then carries the server
                        // message. For example, codigo_error "3500" with crashlytics "N" is logged
                        // with false and still sends the restart event.
                        return@executeUseCase if (response.codigo_error == "3500") {
                            val logManager = LogManager()
                            logManager.log(
                                GeneralNoticesViewModel::class.java.name,
                                "${response.codigo_error}: ${response.mensaje}",
                                response.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_REINICIAR_APP,
                                    response.mensaje
                                )
                            )
                        } else {
                            // Every other KO code, including a null one, goes to the shared base
                            // handling with this class name.
                            manageStandardKoResponse(
                                response,
                                GeneralNoticesViewModel::class.java.name
                            )
                        }
                    }
                    else -> {
                        // Any status other than exactly "OK" or "KO", for example an empty string
                        // or lowercase "ok", goes to manageUnknownResponse.
                        return@executeUseCase manageUnknownResponse(
                            response,
                            GeneralNoticesViewModel::class.java.name
                        )
                    }
                }
            } catch (e: Exception) {
                // Hide is sent before the error code so the indicator is cleared even when the
                // request itself failed before the earlier hide.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Codes use the 266 prefix with a suffix per type: 26601 timeout, 26602 no
                // internet, 26603 host, 26604 anything else, including cast failures and
                // NullPointerException from the !! checks.
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(26602))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(26601))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(26603))
                    }
                    else -> {
                        sendSingleEvent(
                            EmaExtraData(
                                26604
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends the read receipt for the unread notices and marks them as read locally
     * */
    fun markAllAsRead(avisosSinLeer: List<NoticeModel>, idAvisosSinLeer: String) {
        // No progress events are sent here, unlike loadData and the delete methods.
        executeUseCase {
            try {
                // idAvisosSinLeer is the id string sent to the server, while avisosSinLeer is the
                // list updated locally. Nothing here checks that they describe the same notices,
                // so the caller must build both from one selection. The literals "I" and "L" are
                // passed unchanged.
                val response = acuseReciboUseCase.execute(
                    RequestAcuseReciboModel(
                        idAvisosSinLeer,
                        "I",
                        "L",
                        getValueFromKeyChainUseCase.execute(
                            "id_device_key"
                        ) as String,
                        getValueFromKeyChainUseCase.execute("pasword_device_key") as String
                    )
                )

                when (response.status) {
                    "OK" -> {
                        // The read flag is set to 1 on the caller's own NoticeModel objects before
                        // the database update, so those objects stay marked as read even if
                        // updateNoticesUseCase then returns KO.
                        avisosSinLeer.forEach { it.read = 1 }

                        val responseUpdate = updateNoticesUseCase.execute(avisosSinLeer)
                        // Only "KO" and "OK" are handled; any other result does nothing. The
                        // unread-count event follows only a successful local update. A KO result
                        // is logged under the fixed code "30214" with the flag true.
                        when (responseUpdate) {
                            "KO" -> {
                                val logManager = LogManager()
                                logManager.log(
                                    GeneralNoticesViewModel::class.java.name,
                                    "30214",
                                    true,
                                    LoggerUtils.LogLevel.ERROR
                                )
                            }
                            "OK" -> {
                                sendSingleEvent(EmaExtraData(EVENT_UPDATE_NUMBER_UNREAD_NOTICES))
                            }
                        }
                    }
                    "KO" -> {
                        // Same "3500" rule as loadData: log the code and message, then send
                        // EVENT_REINICIAR_APP with the server message; other codes go to
                        // manageStandardKoResponse.
                        return@executeUseCase if (response.codigo_error == "3500") {
                            val logManager = LogManager()
                            logManager.log(
                                GeneralNoticesViewModel::class.java.name,
                                "${response.codigo_error}: ${response.mensaje}",
                                response.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_REINICIAR_APP,
                                    response.mensaje
                                )
                            )
                        } else {
                            manageStandardKoResponse(
                                response,
                                GeneralNoticesViewModel::class.java.name
                            )
                        }
                    }
                    else -> {
                        return@executeUseCase manageUnknownResponse(
                            response,
                            GeneralNoticesViewModel::class.java.name
                        )
                    }
                }
            } catch (e: Exception) {
                // Codes use the 222 prefix with the same suffixes as loadData: 22201 timeout,
                // 22202 no internet, 22203 host, 22204 anything else. No hide event is sent
                // because this method never showed progress.
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(22202))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(22201))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(22203))
                    }
                    else -> {
                        sendSingleEvent(
                            EmaExtraData(
                                22204
                            )
                        )
                    }
                }
            }
        }
    }

    // Asks the server for new notices for the active titular. When some arrive, they are stored
    // with syncNoticesUseCase and the screen reloads through loadData. With no active user, nif
    // and hashReferencia fall back to empty strings, and the request is still sent.
    fun onRefreshClicked(mostrarProgreso: Boolean) {
        executeUseCase {
            try {
                // A null titular is allowed by the nullable cast, but a non-null value of another
                // type makes the cast throw and reach the catch as 24904.
                val activeUserModel =
                    getTitularUseCase.execute(Unit) as UserWithReferenceModel?
                val response = recuperaAvisosNovedadesUseCase.execute(
                    RequestRecuperaAvisosModel(
                        getValueFromKeyChainUseCase.execute("id_device_key") as String,
                        getValueFromKeyChainUseCase.execute("pasword_device_key") as String,
                        activeUserModel?.nif ?: "",
                        activeUserModel?.hashReferencia ?: ""
                    )
                )
                // response!! throws on a null response, which the catch turns into 24904 after the
                // optional hide event.
                when (response!!.status) {
                    "OK" -> {
                        // respuesta!! throws when an OK response has no body. A null or empty
                        // avisos list ends the OK branch without calling loadData, so the screen
                        // keeps its current content.
                        if (response.respuesta!!.avisos?.isNotEmpty() == true) {
                            val syncNoticesResponse = syncNoticesUseCase.execute(response.respuesta?.avisos)
                            // Only a sync result of "OK" triggers loadData; any other value sends
                            // EVENT_GENERIC_ERROR carrying 30215 and leaves the list as it was.
                            when (syncNoticesResponse) {
                                "OK" -> {
                                    loadData()
                                }
                                else -> {
                                    sendSingleEvent(
                                        EmaExtraData(
                                            EVENT_GENERIC_ERROR,
                                            30215
                                        )
                                    )
                                }
                            }
                        }
                    }
                    "KO" -> {
                        // Unlike the other methods, these KO and unknown branches do not return
                        // from the lambda. Execution therefore continues to the mostrarProgreso
                        // check below, so the hide event still follows them; adding a return here
                        // would skip it.
                        if (response.codigo_error == "3500") {
                            val logManager = LogManager()
                            logManager.log(
                                GeneralNoticesViewModel::class.java.name,
                                "${response.codigo_error}: ${response.mensaje}",
                                response.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_REINICIAR_APP,
                                    response.mensaje
                                )
                            )
                        } else {
                            manageStandardKoResponse(
                                response,
                                GeneralNoticesViewModel::class.java.name
                            )
                        }
                    }
                    else -> {
                        manageUnknownResponse(
                            response,
                            GeneralNoticesViewModel::class.java.name
                        )
                    }
                }
                // Event 3 is sent only when the caller asks for it, here or in the catch below.
                // This method never sends event 2 itself.
                if (mostrarProgreso) {
                    sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                }
            } catch (e: Exception) {
                // Same suffix rule with the 249 prefix: 24901 for a timeout, 24902 for no
                // connection, 24903 for a host failure and 24904 for anything else. Event 3 is
                // also sent on this path when mostrarProgreso is true.
                if (mostrarProgreso) {
                    sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                }
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(24902))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(24901))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(24903))
                    }
                    else -> {
                        sendSingleEvent(
                            EmaExtraData(
                                24904
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Deletes a single notice on the server and then from the local database
     * */
    fun onSwipeToDelete(notice: NoticeModel) {
        // Sends the single notice's id_notice as the id string and, once the server confirms,
        // removes that same notice from the local database and reloads.
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // The "S" and "I" literals match those in eliminarAvisos, so both delete paths
                // send the same kind of request and differ only in the ids passed.
                val response = eliminarAvisosUseCase.execute(
                    RequestEliminarAvisosModel(
                        "S",
                        getValueFromKeyChainUseCase.execute("id_device_key") as String,
                        getValueFromKeyChainUseCase.execute("pasword_device_key") as String,
                        "I",
                        notice.id_notice
                    )
                )
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                when (response!!.status) {
                    "OK" -> {
                        // A database failure is only logged under the fixed code "30207"; the
                        // deleted event and loadData still follow, so the user is told the notice
                        // was deleted either way.
                        val dbResponse = deleteNoticesFromDBUseCase.execute(listOf(notice))
                        if (dbResponse == "KO") {
                            val logManager = LogManager()
                            logManager.log(
                                GeneralNoticesViewModel::class.java.name,
                                "30207",
                                true,
                                LoggerUtils.LogLevel.ERROR
                            )
                        }
                        // Unlike eliminarAvisos, no boolean extra is attached here.
                        sendSingleEvent(EmaExtraData(EVENT_SHOW_NOTICE_DELETED))
                        loadData()
                    }
                    "KO" -> {
                        return@executeUseCase if (response.codigo_error == "3500") {
                            val logManager = LogManager()
                            logManager.log(
                                GeneralNoticesViewModel::class.java.name,
                                "${response.codigo_error}: ${response.mensaje}",
                                response.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_REINICIAR_APP,
                                    response.mensaje
                                )
                            )
                        } else {
                            manageStandardKoResponse(
                                response,
                                GeneralNoticesViewModel::class.java.name
                            )
                        }
                    }
                    else -> {
                        return@executeUseCase manageUnknownResponse(
                            response,
                            GeneralNoticesViewModel::class.java.name
                        )
                    }
                }
            } catch (e: Exception) {
                // Hidden again here because the failure may have come before the hide that follows
                // the request.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Shares the 223 codes with eliminarAvisos: 22301 timeout, 22302 no internet,
                // 22303 host, 22304 anything else. The view cannot tell a swipe failure from a
                // multi-delete failure by code.
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(22302))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(22301))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(22303))
                    }
                    else -> {
                        sendSingleEvent(
                            EmaExtraData(
                                22304
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Deletes the given notices on the server and then from the local database
     * */
    fun eliminarAvisos(generalNoticesList: List<NoticeModel>, idsAvisos: String) {
        // idsAvisos goes to the server and generalNoticesList to the local delete. They are
        // independent parameters, so the caller must keep them in step or the server and the
        // database will drop different notices.
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                val response = eliminarAvisosUseCase.execute(
                    RequestEliminarAvisosModel(
                        "S",
                        getValueFromKeyChainUseCase.execute("id_device_key") as String,
                        getValueFromKeyChainUseCase.execute("pasword_device_key") as String,
                        "I",
                        idsAvisos
                    )
                )
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                when (response!!.status) {
                    "OK" -> {
                        // The local delete runs only after the server reports OK, so a server
                        // failure leaves the database unchanged.
                        val dbResponse = deleteNoticesFromDBUseCase.execute(generalNoticesList)
                        if (dbResponse == "KO") {
                            val logManager = LogManager()
                            logManager.log(
                                GeneralNoticesViewModel::class.java.name,
                                "30207",
                                true,
                                LoggerUtils.LogLevel.ERROR
                            )
                        }
                        // The extra is false for exactly one notice and true otherwise. A list of
                        // 3 sends true, and an empty list has size 0, so it also sends true.
                        if (generalNoticesList.size == 1) {
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_SHOW_NOTICE_DELETED,
                                    false
                                )
                            )
                        } else {
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_SHOW_NOTICE_DELETED,
                                    true
                                )
                            )
                        }
                        // Reloading re-runs the subscription request as well as the notice read,
                        // so a failure there reports 266xx codes even though the deletion
                        // succeeded.
                        loadData()
                    }
                    "KO" -> {
                        return@executeUseCase if (response.codigo_error == "3500") {
                            val logManager = LogManager()
                            logManager.log(
                                GeneralNoticesViewModel::class.java.name,
                                "${response.codigo_error}: ${response.mensaje}",
                                response.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_REINICIAR_APP,
                                    response.mensaje
                                )
                            )
                        } else {
                            manageStandardKoResponse(
                                response,
                                GeneralNoticesViewModel::class.java.name
                            )
                        }
                    }
                    else -> {
                        return@executeUseCase manageUnknownResponse(
                            response,
                            GeneralNoticesViewModel::class.java.name
                        )
                    }
                }
            } catch (e: Exception) {
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(22302))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(22301))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(22303))
                    }
                    else -> {
                        sendSingleEvent(
                            EmaExtraData(
                                22304
                            )
                        )
                    }
                }
            }
        }
    }

    // Records the search text and selected category in the view state without any request and
    // outside executeUseCase; the false first argument is handed to the base updateViewState as
    // is.
    fun updateStateData(
        textToSearch: String,
        codeSelectedCategory: String,
        descriptionSelectedCategory: String
    ) {
        updateViewState(
            false,
            changeStateFunction = UpdateStateDataUpdate(
                textToSearch,
                codeSelectedCategory,
                descriptionSelectedCategory
            )
        )
    }

    // While helpDeviceConfigurationDontShow is false, this shows the configuration-help dialog
    // instead of navigating. Only when the flag is true does it read the language and active user
    // and open the settings screen.
    fun goToGeneralNoticesSettings(perfilSuscripcionDinamico: List<PerfilSuscripcionModel>) {
        executeUseCase {
               val model = getPreferencesUseCase.execute(Unit)
                // Si el usuario no ha marcado la opción de no volver a ver la ayuda
                if (!model.preferencesSystemModel.helpDeviceConfigurationDontShow) {
                    // return@executeUseCase ends the lambda here, so this path never navigates;
                    // onAcceptClicked performs the same navigation without the check.
                    sendSingleEvent(EmaExtraData(EVENT_SHOW_CONFIGURATION_DEVICE_DIALOG))
                    return@executeUseCase
                }
                val idiomaApp = model.preferencesSystemModel.idiomaApp
                // The user is looked up by the NIF stored as active in preferences, and the result
                // goes into the settings state as activeUser.
                val activeUser =
                    getUserByNifUseCase.execute(model.preferencesActiveUserModel.activeUserNif)
                navigate(
                    HomeNavigator.Navigation.GeneralNoticesToGeneralNoticesSettings(
                        GeneralNoticesSettingsState(
                            idiomaApp = idiomaApp,
                            activeUser = activeUser,
                            perfilSuscripcionDinamico = perfilSuscripcionDinamico
                        )
                    )
                )
        }
    }

    // Persists the checkbox value through savePreferencesUseCase with a SwitchHelpNotShowUpdate;
    // no event or navigation follows, so the screen itself does not change.
    fun onSwitchHelpNotShowClicked(isChecked: Boolean) {
        executeUseCase {
            savePreferencesUseCase.execute(
                SwitchHelpNotShowUpdate(isChecked)
            )
        }
    }

    /**
     * Opens the system notification settings for this app
     * */
    fun onOpenSettingsClicked(
        pContext: Context
    ) {
        // Runs directly on the caller's thread, outside executeUseCase, because it only builds and
        // starts an intent.
        val intent = Intent()
        // This string is the platform Settings action for an app's notification settings page.
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        // Both extra forms are set. android.provider.extra.APP_PACKAGE is the documented extra on
        // Android 8.0 and later, while app_package and app_uid are the keys older Settings
        // versions read, so one intent serves either.
        intent.putExtra("app_package", pContext.packageName)
        intent.putExtra("app_uid", pContext.applicationInfo.uid)
        intent.putExtra("android.provider.extra.APP_PACKAGE", pContext.packageName)
        // Needed because pContext may be a non-Activity context, and starting an activity from
        // such a context without FLAG_ACTIVITY_NEW_TASK throws.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        pContext.startActivity(intent)
    }

    // Same preference read, user lookup and navigation as goToGeneralNoticesSettings, but without
    // the helpDeviceConfigurationDontShow check, so it navigates as soon as those reads finish.
    fun onAcceptClicked(perfilSuscripcionDinamico: List<PerfilSuscripcionModel>) {
       executeUseCase {
               val model = getPreferencesUseCase.execute(Unit)
                val idiomaApp = model.preferencesSystemModel.idiomaApp
                val activeUser =
                    getUserByNifUseCase.execute(model.preferencesActiveUserModel.activeUserNif)
                navigate(
                    HomeNavigator.Navigation.GeneralNoticesToGeneralNoticesSettings(
                        GeneralNoticesSettingsState(
                            idiomaApp = idiomaApp,
                            activeUser = activeUser,
                            perfilSuscripcionDinamico = perfilSuscripcionDinamico
                        )
                    )
                )
        }
    }

    // Makes no toolbar changes for this screen.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }
}
