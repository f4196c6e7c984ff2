package es.selbezo.dgc.mobile.base

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.ObtenerClaveMovilModel
import es.selbezo.dgc.domain.model.RequestObtenerClaveMovilModel
import es.selbezo.dgc.domain.model.RequestValidarClaveMovilModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase
import es.babel.easymvvm.android.viewmodel.EmaViewModel
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaExtraData

abstract class BaseViewModel<T, NS : EmaNavigationState>(
        private val obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
        private val validarClaveMovilUseCase: ValidarClaveMovilUseCase
) : EmaViewModel<T, NS>() {

    private suspend fun flujoCentralizadoAccesoServicioConWww6(usuario: UserModel, cookieWww12: String) {
        try {
            sendSingleEvent(EmaExtraData(2))
            val requestObtenerClaveMovil =
                    RequestObtenerClaveMovilModel(cookieWww12, false, "")
            // A null result throws at !!. The catch below handles it like any other exception and
            // reports event 28104.
            val response = obtenerClaveMovilUseCase.execute(requestObtenerClaveMovil)!!
            when (response.status) {
                "OK" -> {
                    // A missing token or verification code becomes an empty string instead of
                    // failing the flow.
                    val token = response.respuesta!!.tokenClaveMovil ?: ""
                    val codigoVerificacion = response.respuesta!!.codigoVerificacion ?: ""
                    val nifActivo = usuario.nif

                    // No www6 cookie exists yet at this step, so it is passed empty.
                    val obtenerClavemovilModel =
                            ObtenerClaveMovilModel(
                                    token = token,
                                    codigoVerificacion = codigoVerificacion,
                                    nif = nifActivo,
                                    cookieWww12 = cookieWww12,
                                    cookieWww6 = "",
                                    usuario = usuario,
                                    fromQR = 0
                            )

                    sendSingleEvent(EmaExtraData(160, obtenerClavemovilModel))
                }
                "KO" -> {
                    // The flow is ended before the error code is examined, so this happens for
                    // every KO, including 3500.
                    finalizarFlujoCentralizadoObtenerCookieWww6("")
                    when (response.codigo_error) {
                        "3500" -> {
                            // The flag is set only when crashlytics is exactly "S"; null or any
                            // other value clears it.
                            LogManager().log(BaseViewModel::class.java.name, response.codigo_error + ": " + response.mensaje, response.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                            sendSingleEvent(EmaExtraData(76, response.mensaje))
                        }
                        else -> this.manageStandardKoResponse(response, BaseViewModel::class.java.name)
                    }
                }
                else -> {
                    finalizarFlujoCentralizadoObtenerCookieWww6("")
                    this.manageUnknownResponse(response, BaseViewModel::class.java.name)
                }
            }
        } catch (ex: Exception) {
            // Every failure ends the flow with an empty cookie, so nothing is left waiting for
            // one.
            finalizarFlujoCentralizadoObtenerCookieWww6("")
            LogManager().log(BaseViewModel::class.java.name, ex.message.toString(), true, LoggerUtils.LogLevel.ERROR)
            when (ex) {
                is NoInternetException -> sendSingleEvent(EmaExtraData(28102, ex.message))
                is TimeoutException -> sendSingleEvent(EmaExtraData(28101, ex.message))
                is HostException -> sendSingleEvent(EmaExtraData(28103, ex.message))
                else -> sendSingleEvent(EmaExtraData(28104, ex.message))
            }
        }
        // Reached on every path, because the catch never rethrows. This always pairs with event 2
        // sent at the start.
        sendSingleEvent(EmaExtraData(3))
    }

    fun flujoCentralizadoWww6ValidarClaveMovil(tokenClaveMovil: String, nif: String, cookiesWww12: String) {
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(2))
                val requestValidarClaveMovil = RequestValidarClaveMovilModel(cookiesWww12, tokenClaveMovil, nif, false, "")
                val response = validarClaveMovilUseCase.execute(requestValidarClaveMovil)!!
                when (response.status) {
                    "OK" -> {
                        getMessageDesafioWww6ClaveMovil().postValue(response)
                    }
                    "KO" -> {
                        when (response.codigo_error) {
                            "28201", "28202", "28203", "28204",
                            "902020", "902022", "902023", "902024", "902025", "902026", "902028" ->
                                getMessageDesafioWww6ClaveMovil().postValue(response)
                            "3500" -> {
                                LogManager().log(BaseViewModel::class.java.name, response.codigo_error + ": " + response.mensaje, response.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                                getMessageDesafioWww6ClaveMovil().postValue(response)
                            }
                            else -> this@BaseViewModel.manageStandardKoResponse(response, BaseViewModel::class.java.name)
                        }
                        // Code 902028 is the one KO that leaves the flow open. Every other KO code
                        // ends it here with an empty cookie, after its response has been posted or
                        // handled.
                        if (response.codigo_error != "902028") {
                            finalizarFlujoCentralizadoObtenerCookieWww6("")
                        }
                    }
                    else -> {
                        finalizarFlujoCentralizadoObtenerCookieWww6("")
                        this@BaseViewModel.manageUnknownResponse(response, BaseViewModel::class.java.name)
                    }
                }
            } catch (ex: Exception) {
                finalizarFlujoCentralizadoObtenerCookieWww6("")
                LogManager().log(BaseViewModel::class.java.name, ex.message.toString(), true, LoggerUtils.LogLevel.ERROR)
                // Unlike the obtain flow, every exception type here maps to the same event code.
                sendSingleEvent(EmaExtraData(28204, ex.message))
            }
            // Sent on every path, including after an exception, to pair with event 2 above.
            sendSingleEvent(EmaExtraData(3))
        }
    }

    /**
     * The only path that ends the flow with a non-empty cookie.
     */
    fun flujoCentralizadoWww6PeticionValidada(cookiesWww6: String) {
        executeUseCase {
            finalizarFlujoCentralizadoObtenerCookieWww6(cookiesWww6)
        }
    }
}
