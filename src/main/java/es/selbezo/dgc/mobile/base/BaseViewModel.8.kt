package es.selbezo.dgc.mobile.base

import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.ObtenerClaveMovilModel
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel
import es.selbezo.dgc.domain.model.ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel
import es.selbezo.dgc.domain.model.RequestObtenerClaveMovilModel
import es.selbezo.dgc.domain.model.RequestValidarClaveMovilModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase
import es.babel.easymvvm.android.viewmodel.EmaViewModel
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Base view model shared by screens that run the centralised additional-IDs Clave Móvil flow. Both
 * use cases are lateinit, so they must be set before any flow method runs, or access throws
 * UninitializedPropertyAccessException.
 */
abstract class BaseViewModel<T : Any, NS : EmaNavigationState> : EmaViewModel<T, NS>() {

    // Repos de ClaveMovil
    private lateinit var obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase
    private lateinit var validarClaveMovilUseCase: ValidarClaveMovilUseCase

    // Flujos IdsAdicionales
    private fun flujoCentralizadoNoRegistradoEnClaveIdsAdicionales(
        titular: UserWithReferenceModel?,
        conyugeHijo: String
    ) {
        // A null titular or null nif compares as an empty string, so it matches conyugeHijo only
        // when that is empty too.
        val nifTitular = titular?.nif?:""
        if(nifTitular == conyugeHijo) {
            sendSingleEvent(EmaExtraData(177))
        } else {
            sendSingleEvent(EmaExtraData(178, conyugeHijo))
        }
        // When the user is not registered, the flow is always closed with empty cookies. The
        // registered branches leave it open and pass the challenge cookies on in the event.
        finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
    }

    private fun flujoCentralizadoRegistradoNoActivadoEnClaveIdsAdicionales(
        titular: UserWithReferenceModel?,
        conyugeHijo: String,
        cookiesIdsAdicionalesDesafio: String,
        activeUser: UserModel,
        cualTitular: Int
    ) {
        val nifTitular = titular?.nif?:""

        if(nifTitular == conyugeHijo) {
            sendSingleEvent(EmaExtraData(179,
                ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel(
                    conyugeHijo = conyugeHijo,
                    cookiesClaveMovil = cookiesIdsAdicionalesDesafio,
                    activeUser = activeUser,
                    cualTitular = cualTitular
                )
            ))
        } else {
            sendSingleEvent(EmaExtraData(180,
                ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel(
                    conyugeHijo = conyugeHijo,
                    cookiesClaveMovil = cookiesIdsAdicionalesDesafio,
                    activeUser = activeUser,
                    cualTitular = cualTitular
                )
            ))
        }
    }

    private fun flujoCentralizadoRegistradoActivadoPinIdsAdicionales(
        titular: UserWithReferenceModel?,
        conyugeHijo: String,
        cookiesIdsAdicionalesDesafio: String,
        activeUser: UserModel,
        cualTitular: Int
    ) {
        val nifTitular = titular?.nif?:""

        if(nifTitular == conyugeHijo) {
            sendSingleEvent(EmaExtraData(183,
                ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel(
                    conyugeHijo = conyugeHijo,
                    cookiesClaveMovil = cookiesIdsAdicionalesDesafio,
                    activeUser = activeUser,
                    cualTitular = cualTitular
                )
            ))
        } else {
            sendSingleEvent(EmaExtraData(184,
                ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel(
                    conyugeHijo = conyugeHijo,
                    cookiesClaveMovil = cookiesIdsAdicionalesDesafio,
                    activeUser = activeUser,
                    cualTitular = cualTitular
                )
            ))
        }
    }

    private suspend fun flujoCentralizadoAccesoServicioConIdsAdicionales(
        titular: UserWithReferenceModel?,
        conyugeHijo: String,
        cookiesIdsAdicionalesDesafio: String,
        activeUser: UserModel,
        cualTitular: Int
    ) {
        try {
            // Paired with event 3 at the end of the method, which is sent whatever the outcome.
            sendSingleEvent(EmaExtraData(2))

            // Requests a new code with an empty phone number and resend set to true, using the
            // challenge cookies.
            val responseObtenerClaveMovil = obtenerClaveMovilUseCase.execute(
                RequestObtenerClaveMovilModel(
                    phoneNumnber = "",
                    resend = true,
                    cookies = cookiesIdsAdicionalesDesafio
                )
            )!!
            when (responseObtenerClaveMovil.status) {
                "OK" -> {
                    val model = ObtenerClaveMovilModel(
                        tokenClaveMovil = responseObtenerClaveMovil.respuesta!!.tokenClaveMovil ?: "",
                        codigoVerificacion = responseObtenerClaveMovil.respuesta!!.codigoVerificacion ?: "",
                        conyugeHijo = conyugeHijo,
                        nif = "",
                        cookies = cookiesIdsAdicionalesDesafio,
                        activeUser = activeUser,
                        cualTitular = cualTitular
                    )
                    sendSingleEvent(EmaExtraData(185, model))
                }
                "KO" -> {
                    // The flow is closed before the error is reported, for 3500 and for other KO
                    // codes alike.
                    finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))

                    if (responseObtenerClaveMovil.codigo_error == "3500"){
                        // Whether the logger forwards this is decided by the response's
                        // crashlytics field being "S". Caught exceptions below are always logged
                        // with true.
                        LogManager().log(
                            BaseViewModel::class.java.name,
                            "${responseObtenerClaveMovil.codigo_error}: ${responseObtenerClaveMovil.mensaje}",
                            (responseObtenerClaveMovil.crashlytics == "S"),
                            LoggerUtils.LogLevel.ERROR
                        )

                        sendSingleEvent(EmaExtraData(76, responseObtenerClaveMovil.mensaje))
                    } else {
                        manageStandardKoResponse(
                            responseObtenerClaveMovil,
                            BaseViewModel::class.java.name
                        )
                    }
                }
                else -> {
                    finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
                    manageUnknownResponse(
                        responseObtenerClaveMovil,
                        BaseViewModel::class.java.name
                    )
                }
            }

        } catch (ex: Exception) {
            finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
            LogManager().log(BaseViewModel::class.java.name, ex.message.toString(), true, LoggerUtils.LogLevel.ERROR)

            // Each exception type maps to its own event code. Anything not listed falls to 28104.
            when (ex) {
                is NoInternetException -> sendSingleEvent(EmaExtraData(28102,
                    ex.message
                ))
                is TimeoutException -> sendSingleEvent(EmaExtraData(28101,
                    ex.message
                ))
                is HostException -> sendSingleEvent(EmaExtraData(28103,
                   ex.message
                ))
                else -> sendSingleEvent(EmaExtraData(28104,
                    ex.message
                ))
            }
        }
        // Sent on every path, including after a caught exception, so it always follows the event 2
        // sent at the start.
        sendSingleEvent(EmaExtraData(3))
    }

    fun flujoCentralizadoIdsAdicionalesValidarClaveMovil(
        tokenClaveMovil: String,
        nif: String,
        cookiesIdsAdicionalesDesafio: String
    ) {
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(2))

                // The session cookies are sent empty. The challenge cookies go in
                // cookiesClaveMovil with desafio set to true.
                val responseValidarClaveMovil = validarClaveMovilUseCase.execute(
                    RequestValidarClaveMovilModel(
                        cookies = "",
                        tokenClaveMovil = tokenClaveMovil,
                        codigoAccesoClaveMovil = nif,
                        desafio = true,
                        cookiesClaveMovil = cookiesIdsAdicionalesDesafio
                    )
                )!!
                when (responseValidarClaveMovil.status) {
                    "OK" -> {
                        messageDesafioWww6ClaveMovil.postValue(responseValidarClaveMovil)
                    }
                    "KO" -> {
                        when {
                            responseValidarClaveMovil.codigo_error == "3500" -> {
                                LogManager().log(
                                    BaseViewModel::class.java.name,
                                    "${responseValidarClaveMovil.codigo_error}: ${responseValidarClaveMovil.mensaje}",
                                    (responseValidarClaveMovil.crashlytics == "S"),
                                    LoggerUtils.LogLevel.ERROR
                                )
                                messageDesafioWww6ClaveMovil.postValue(responseValidarClaveMovil)
                            }
                            // These codes are handed to messageDesafioWww6ClaveMovil for the
                            // observer to handle instead of going through
                            // manageStandardKoResponse, as 3500 is after it has been logged.
                            responseValidarClaveMovil.codigo_error in listOf("28201", "28202", "28203", "28204", "902020", "902022", "902023", "902024", "902025", "902026", "902028") -> {
                                messageDesafioWww6ClaveMovil.postValue(responseValidarClaveMovil)
                            }
                            else -> manageStandardKoResponse(
                                responseValidarClaveMovil,
                                BaseViewModel::class.java.name
                            )
                        }
                        // Only error 902028 keeps the additional IDs flow open
                        if(responseValidarClaveMovil.codigo_error != "902028") finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
                    }
                    else -> {
                        finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
                        manageUnknownResponse(
                            responseValidarClaveMovil,
                            BaseViewModel::class.java.name
                        )
                    }
                }
            } catch (ex: Exception) {
                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
                LogManager().log(BaseViewModel::class.java.name, ex.message.toString(), true, LoggerUtils.LogLevel.ERROR)
                // Here every exception maps to the single event 28204, which is also one of the KO
                // codes forwarded above.
                sendSingleEvent(EmaExtraData(28204, ex.message))
            }
            sendSingleEvent(EmaExtraData(3))
        }
    }
}
