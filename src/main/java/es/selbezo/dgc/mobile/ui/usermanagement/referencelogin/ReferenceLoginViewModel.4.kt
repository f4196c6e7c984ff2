package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.RequestConsultaCasillaModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.usecase.ConsultaCasillaUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.FiscalDataLoginState
import es.selbezo.dgc.mobile.state.ReferenceLoginState
import es.selbezo.dgc.mobile.state.RenovarReferenceState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Drives reference login: queries the casilla service before moving to fiscal data login, and
 * clears the stored service user and its session cookies.
 */
class ReferenceLoginViewModel(
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val savePreferencesUseCase: SavePreferencesUseCase,
    private val consultaCasillaUseCase: ConsultaCasillaUseCase,
    private val deleteCookiesWww9: DeleteCookiesWww9UseCase,
    private val deleteCookiesWww6: DeleteCookiesWww6UseCase,
    private val deleteCookiesWww12: DeleteCookiesWww12UseCase,
    private val deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase
) : AppViewModel<ReferenceLoginState, HomeNavigator.Navigation>() {

    /**
     * Passed unchanged into both navigation states built below.
     */
    private var idioma: String? = null

    fun navigateToRenovarReference(
        nif: String,
        reference: String,
        continueToSubmitDeclaration: Boolean,
        ejercicio: String,
        habilitadoClave: Boolean,
        habilitadoCertificado: Boolean,
        accion: String) {
        val refState = RenovarReferenceState(
            nifUsuario = nif,
            nifCliente = reference,
            isRenewed = false,
            fromReferenceLogin = true,
            continueToSubmitDeclaration = continueToSubmitDeclaration,
            ejercicio = ejercicio,
            idioma = idioma,
            habilitadoClave = habilitadoClave,
            habilitadoCertificado = habilitadoCertificado,
            accion = accion,
            errorMessage = "")
        navigate(HomeNavigator.Navigation.ReferenceLoginToRenovarReference(refState))
    }

    fun goToFiscalDataLogin(nif: String,
                            nifDate: String,
                            nifSupport: String,
                            continueToSubmitDeclaration: Boolean,
                            ejercicio: String,
                            cookiesW12Model: String,
                            registradoEnClave: Boolean?,
                            activadoAppClave: Boolean?,
                            activadoPin: Boolean?,
                            accion: String,
                            declaracion: DeclaracionModel,
                            declaraciones: List<DeclaracionModel>,
                            payType: String,
                            idElemento: String) {
        executeUseCase {
            try {
                // 2 is sent before the request, 3 once it has finished
                sendSingleEvent(EmaExtraData(2))
                val response: ResponseServiceModel? =
                    consultaCasillaUseCase.execute(
                        RequestConsultaCasillaModel(
                            idDevice = getValueFromKeyChainUseCase.execute("id_device_key"),
                            pDeviceKey = getValueFromKeyChainUseCase.execute("pasword_device_key"),
                            nif = nif,
                            cookiesW12Model = cookiesW12Model
                        )
                    )

                sendSingleEvent(EmaExtraData(3))

                // A null response throws here and is reported through the generic 24304 path.
                when (response!!.status) {
                    "OK" -> {
                        response.respuesta?.let { respuesta ->
                            savePreferencesUseCase.execute { preferences ->
                                preferences.preferencesSystemModel.ejercicioCasilla = respuesta.ejercicio
                            }
                        }
                        // Read after the save so ejercicioCasilla reflects respuesta.ejercicio. If
                        // neither this response nor an earlier save supplied it, the !! below
                        // throws and ends as 24304.
                        val preferences = getPreferencesUseCase.execute(Unit)
                        // registroCasillaObligatorio is the inverse of tieneCasilla: a user
                        // without a casilla must register one. A null respuesta or tieneCasilla
                        // throws. A null casilla becomes "".
                        val fiscalDataLoginState = FiscalDataLoginState(
                            nifUsuario = nif,
                            ndDate = nifDate,
                            nifSupport = nifSupport,
                            registroCasillaObligatorio = !response.respuesta!!.tieneCasilla!!,
                            cookiesW12Model = cookiesW12Model,
                            continueToSubmitDeclaration = continueToSubmitDeclaration,
                            ejercicio = ejercicio,
                            idioma = idioma,
                            habilitadoClave = false,
                            habilitadoCertificado = false,
                            registradoEnClave = registradoEnClave,
                            activadoAppClave = activadoAppClave,
                            activadoPin = activadoPin,
                            ejercicioCasilla = preferences.preferencesSystemModel.ejercicioCasilla!!,
                            casilla = response.respuesta!!.casilla ?: "",
                            accion = accion,
                            declaracion = declaracion,
                            declaraciones = declaraciones,
                            payType = payType,
                            idElemento = idElemento
                        )
                        navigate(
                            HomeNavigator.Navigation.ReferenceLoginToFiscalDataLogin(
                                fiscalDataLoginState
                            )
                        )
                    }

                    "KO" -> {
                        // Error 3500 bypasses the standard KO handling. It is logged, and its
                        // message is forwarded to the view as event 76.
                        if (response.codigo_error == "3500") {
                            // The entry is flagged for crash reporting only when the service
                            // returns crashlytics "S".
                            LogManager().log(
                                ReferenceLoginViewModel::class.java.name,
                                "${response.codigo_error}: ${response.mensaje}",
                                response.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(
                                    76,
                                    response.mensaje
                                )
                            )
                        } else {
                            // Every other KO code goes through the shared handler, tagged with
                            // this class name.
                            manageStandardKoResponse(response, ReferenceLoginViewModel::class.java.name)
                        }
                    }

                    else -> {
                        // Any status other than "OK" or "KO" is treated as unknown.
                        manageUnknownResponse(response, ReferenceLoginViewModel::class.java.name)
                    }
                }
            } catch (exception: Exception) {
                // The end event is sent here too, so the waiting state is closed even when the
                // request itself throws. A failure after the first 3 sends it a second time.
                sendSingleEvent(EmaExtraData(3))
                // Maps each failure type to its event code. Anything else, including a failed
                // non-null assertion in the OK branch, ends as 24304.
                when (exception) {
                    is NoInternetException -> sendSingleEvent(
                        EmaExtraData(
                            24302,
                            exception.message
                        )
                    )

                    is TimeoutException -> sendSingleEvent(
                        EmaExtraData(
                            24301,
                            exception.message
                        )
                    )

                    is HostException -> sendSingleEvent(
                        EmaExtraData(
                            24303,
                            exception.message
                        )
                    )

                    else -> sendSingleEvent(EmaExtraData(24304, exception.message))
                }
            }
        }
    }

    fun clearServiceUser() {
        executeUseCase {
            // Because || short-circuits, the first deletion that returns "KO" stops the remaining
            // ones from running, so later cookies may stay in place.
            val someRequestFailed =
                deleteCookiesWww9.execute(Unit) == "KO" || deleteCookiesWww6.execute(Unit) == "KO" ||
                        deleteCookiesWww12.execute(Unit) == "KO" || deleteCookiesSgatIdUsrSedeUseCase.execute(Unit) == "KO"
            if (someRequestFailed) {
                // Sent at most once, however many deletions failed.
                sendSingleEvent(EmaExtraData(60307))
            }
            // The stored service user is cleared whether or not the cookies could be deleted
            savePreferencesUseCase.execute { preferences ->
                preferences.preferencesSystemModel.serviceUser = null
            }
        }
    }
}
