package es.selbezo.dgc.mobile.ui.usermanagement.identifyuser

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.generateRandomCode
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.RequestObtenerPinModel
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ActivateDeviceState
import es.selbezo.dgc.mobile.state.IdentifyUserState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * [AppViewModel] to manage user identification activity.
 */
class IdentifyUserViewModel(private val obtenerPinUseCase: ObtenerPinUseCase) :
    AppViewModel<IdentifyUserState, HomeNavigator.Navigation>() {

    fun obtenerPinAndContinue(
        nif: String,
        date: String,
        support: String,
        azul: String,
        fechaNie: String,
        idioma: String,
        registradoEnClave: Boolean?,
        activadoAppClave: Boolean,
        activadoPin: Boolean?,
        cookiesWww12: String
    ) {
        executeUseCase {
            try {
                // Event 2 is sent before the request, and event 3 follows it both on a response
                // and in the catch block.
                sendSingleEvent(EmaExtraData(2))
                // generateRandomCode is read once so the same value goes to the server as
                // datoContraste (its first four characters) and, in full, to the next screen as
                // codigo.
                val code = generateRandomCode
                // tipoEnvio is null when activadoAppClave is true, otherwise "SMS".
                val requestModel = RequestObtenerPinModel(
                    tipoAutenticacion = "S",
                    datoContraste = code.take(4),
                    salida = "json",
                    tipoEnvio = if (activadoAppClave) null else "SMS",
                    idiomaFront = null,
                    cookies = cookiesWww12,
                    hdn1 = "",
                    hdn2 = "",
                    flag1 = false,
                    asistencia = false,
                    language = ""
                )
                val responseModel = obtenerPinUseCase.execute(requestModel)
                sendSingleEvent(EmaExtraData(3))
                // A null response or a null respuesta throws here, so it is handled by the catch
                // block and ends as event 23604.
                responseModel!!.apply {
                    if (status == "OK") {
                        if (visible == "S") {
                            // A visible message is sent as event 12 when crashlytics is "S",
                            // otherwise as event 86. Either way the OK flow continues to
                            // navigation.
                            if (this.crashlytics == "S") sendSingleEvent(
                                EmaExtraData(
                                    12, mensaje
                                )
                            )
                            else sendSingleEvent(EmaExtraData(86, mensaje))
                        }
                        // Only an empty date falls back to support. A non-empty date always wins,
                        // even if support is also set.
                        val datoContrasteServicio = if (date != "") {
                            date
                        } else {
                            support
                        }

                        // Determinar qué tipo de autenticación es
                        var tipoAutenticacionServicio = ""

                        // Tipo de identificación
                        if (azul.isEmpty() && fechaNie.isEmpty()) {
                            tipoAutenticacionServicio = "10"
                        } else {
                            tipoAutenticacionServicio = "0"
                        }

                        goToActivateDevice(
                            nifServicio = nif,
                            cookiesW12 = cookiesWww12,
                            datoContrasteServicio = datoContrasteServicio,
                            tipoAutenticacionServicio = tipoAutenticacionServicio,
                            registradoEnClave = registradoEnClave,
                            activadoAppClave = activadoAppClave,
                            activadoPin = activadoPin,
                            codigo = code,
                            movil = respuesta!!.movil,
                            idioma = idioma
                        )
                    } else if (status == "KO") {
                        // Error "3500" is logged and sent as event 76 with the server message.
                        // Every other KO code goes to the standard handler.
                        if (codigo_error == "3500") {
                            LogManager().log(
                                IdentifyUserViewModel::class.java.name,
                                "$codigo_error: $mensaje",
                                crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(EmaExtraData(76, mensaje))
                        } else {
                            manageStandardKoResponse(
                                responseModel = this,
                                tag = IdentifyUserViewModel::class.java.name
                            )
                        }
                    } else {
                        // Any status other than "OK" or "KO", including null, lands here.
                        manageUnknownResponse(
                            responseModel = this,
                            tag = IdentifyUserViewModel::class.java.name
                        )
                    }
                }
            } catch (e: Exception) {
                // Unlike the "3500" log, this call always passes true for the crashlytics flag.
                LogManager().log(
                    IdentifyUserViewModel::class.java.name,
                    e.message.toString(), true, LoggerUtils.LogLevel.ERROR
                )

                sendSingleEvent(EmaExtraData(3))
                // Each exception type maps to its own event code, from 23601 to 23604, and carries
                // the exception message.
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(23602, e.message))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(23601, e.message))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(23603, e.message))
                    }
                    else -> {
                        sendSingleEvent(EmaExtraData(23604, e.message))
                    }
                }
            }
        }
    }

    // region user activation
    /**
     * Navigate to [HomeNavigator.Navigation.IdentifyUserToActivateDevice] screen.
     */
    private fun goToActivateDevice(
        nifServicio: String,
        cookiesW12: String,
        datoContrasteServicio: String,
        tipoAutenticacionServicio: String,
        registradoEnClave: Boolean?,
        activadoAppClave: Boolean?,
        activadoPin: Boolean?,
        codigo: String,
        movil: String,
        idioma: String,
        tokenClaveMovil: String = "",
        codigoVerificacionClaveMovil: String = ""
    ) {
        // This flow leaves tokenClaveMovil and codigoVerificacionClaveMovil at their empty
        // defaults and always sets habilitado to true.
        navigate(
            navigation = HomeNavigator.Navigation.IdentifyUserToActivateDevice(
                state = ActivateDeviceState(
                    userModel = UserModel(nif = nifServicio),
                    userBluetoothName = codigo,
                    cookies = cookiesW12,
                    idioma = idioma,
                    habilitado = true,
                    datoContrasteServicio = datoContrasteServicio,
                    tipoAutenticacionServicio = tipoAutenticacionServicio,
                    registradoEnClave = registradoEnClave,
                    activadoAppClave = activadoAppClave,
                    activadoPin = activadoPin,
                    movil = movil,
                    tokenClaveMovil = tokenClaveMovil,
                    codigoVerificacionClaveMovil = codigoVerificacionClaveMovil
                )
            )
        )
    }
    // endregion
}
