package es.selbezo.dgc.mobile.base

import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase
import es.babel.easymvvm.android.viewmodel.EmaViewModel
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Shared base for view models that need the cookie-obtaining flow and the common handling of error
 * responses.
 */
abstract class BaseViewModel<T, NS : EmaNavigationState>(
    internal val deleteCookiesWww9UseCase: DeleteCookiesWww9UseCase,
    internal val deleteCookiesWww6UseCase: DeleteCookiesWww6UseCase,
    internal val deleteCookiesWww12UseCase: DeleteCookiesWww12UseCase,
    internal val deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    internal val savePreferencesUseCase: SavePreferencesUseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    private val applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase
) : EmaViewModel<T, NS>() {

    fun manageUnknownResponse(response: ResponseServiceModel, className: String) {
        // The log is flagged for Crashlytics only when the response's crashlytics field is exactly
        // "S".
        LogManager().log(
            className,
            "${response.codigo_error}: ${response.mensaje}",
            response.crashlytics == "S",
            LoggerUtils.LogLevel.ERROR
        )
        sendSingleEvent(EmaExtraData(24))
    }
    suspend fun flujoCentralizadoObtenerCookieWww9(activeUser: UserModel): String {
        // Stays empty unless the status is "OK", so callers get "" for every KO, unknown status or
        // exception.
        var cookie = ""
        try {
            with(activeUser) {
                sendSingleEvent(EmaExtraData(2))
                // The reference is sent only as a SHA-512 hash. If hashing returns null, an empty
                // string is sent instead; the last two fields are always empty here.
                val requestIniReferencia = RequestInicioSesionReferenciaModel(
                    this.nif,
                    applyHashWithSHAUseCase.execute(
                        ApplyHashWithSHAUseCase.Input("SHA-512", referencia)
                    ) ?: "",
                    "",
                    ""
                )
                val responseInicio = inicioSesionReferenciaUseCase.execute(requestIniReferencia)
                when (responseInicio.status) {
                    "OK" -> {
                        // The extracted cookie is both persisted and returned to the caller.
                        cookie =
                            CookiesUtils.extraerCookiesCompletasWww9(responseInicio.cookies)
                        saveCookiesWww9UseCase.execute(cookie)
                    }
                    "KO" -> {
                        when (responseInicio.codigo_error) {
                            "76", "77", "79", "4000" -> {
                                val usuarioConcatenado = StringBuilder()
                                usuarioConcatenado
                                    .append(this.referencia)
                                    .append(',')
                                    .append(this.nif)
                                    .append(',')
                                    .append(this.nombre)
                                    .append(" ")
                                    .append(this.apellido)
                                    .append(',')
                                    .append(responseInicio.mensaje)
                                // For "4000" only the server message is passed on. For the other
                                // codes it is the comma-joined "REF,NIF,NAME SURNAME,MSG".
                                val mensajeNavegacion =
                                    if (responseInicio.codigo_error == "4000") responseInicio.mensaje
                                    else usuarioConcatenado.toString()

                                // The first failed cookie deletion stops the remaining ones and is reported
                                if (deleteCookiesWww9UseCase.execute(Unit) == "KO" ||
                                    deleteCookiesWww6UseCase.execute(Unit) == "KO" ||
                                    deleteCookiesWww12UseCase.execute(Unit) == "KO" ||
                                    deleteCookiesSgatIdUsrSedeUseCase.execute(Unit) == "KO"
                                ) {
                                    sendSingleEvent(EmaExtraData(60307))
                                }
                                // Runs whether or not a deletion failed, so event 15 is sent even
                                // after event 60307.
                                savePreferencesUseCase.execute { }
                                sendSingleEvent(
                                    EmaExtraData(
                                        15,
                                        mensajeNavegacion
                                    )
                                )
                            }
                            "95" -> {
                                // The payload is "referencia,nif" with no spaces.
                                sendSingleEvent(
                                    EmaExtraData(
                                        5,
                                        "${this.referencia},${this.nif}"
                                    )
                                )
                            }
                            "3500" -> {
                                // Logged like an unknown response, but it sends event 76 with the
                                // server message instead of event 24.
                                LogManager().log(
                                    BaseViewModel::class.java.name,
                                    "${responseInicio.codigo_error}: ${responseInicio.mensaje}",
                                    responseInicio.crashlytics == "S",
                                    LoggerUtils.LogLevel.ERROR
                                )
                                sendSingleEvent(EmaExtraData(76, responseInicio.mensaje))
                            }
                            else -> {
                                manageStandardKoResponse(
                                    responseInicio,
                                    BaseViewModel::class.java.name
                                )
                            }
                        }
                    }
                    else -> manageUnknownResponse(responseInicio, BaseViewModel::class.java.name)
                }
            }
        }catch (ex: Exception) {
            // No exception is rethrown; any type not listed maps to event 20704.
            when (ex) {
                is NoInternetException -> {
                    sendSingleEvent(EmaExtraData(20702))
                }
                is TimeoutException -> {
                    sendSingleEvent(EmaExtraData(20701))
                }
                is HostException -> {
                    sendSingleEvent(EmaExtraData(20703))
                }
                else -> {
                    sendSingleEvent(EmaExtraData(20704))
                }
            }
        }
        // Event 3 goes out on every path, including after a caught exception, so it always pairs
        // with event 2 sent first inside the try.
        sendSingleEvent(EmaExtraData(3))
        return cookie
    }
}
