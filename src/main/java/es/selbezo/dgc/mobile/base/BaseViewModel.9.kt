package es.selbezo.dgc.mobile.base

import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.getGenerateRandomCode
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.ObtenerClavePinSmsModel
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel
import es.selbezo.dgc.domain.model.RequestObtenerPinModel
import es.selbezo.dgc.domain.model.RequestValidarPinModel
import es.selbezo.dgc.domain.usecase.ValidarPinUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.babel.easymvvm.android.viewmodel.EmaViewModel
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Base view model that runs the shared PIN-by-SMS flows for additional IDs. Each flow reports
 * through single events and clears the cookies when it does not succeed.
 */
abstract class BaseViewModel<T, NS : EmaNavigationState>(
    private val obtenerPinUseCase: ObtenerPinUseCase,
    private val validarPinUseCase: ValidarPinUseCase
) : EmaViewModel<T, NS>() {

    fun flujoCentralizadoIdsAdicionalesObtenerPinSms(conyugeHijo: String, cookiesIdsAdicionalesDesafio: String, isReenviarPinSms: Boolean, cualTitular: Int) {
        executeUseCase {
            try {
            sendSingleEvent(EmaExtraData(2))


                val digits = getGenerateRandomCode()
                // Only the first four characters go to the server, but the full code is kept in
                // the navigation model. For example, "839215" sends "8392", and a code shorter
                // than four is sent whole.
                val clave = digits.take(4)
                val requestObtenerPinModel = RequestObtenerPinModel("S", clave, "json", "SMS", null, "", conyugeHijo, "", true, true, cookiesIdsAdicionalesDesafio)


                // A null result makes the !! throw. The catch block below handles it like any
                // other exception: it clears the cookies and sends code 23604.
                val response = obtenerPinUseCase.execute(requestObtenerPinModel)!!

                if (response.status == "OK") {
                    if (response.visible == "S") {
                        if (response.crashlytics == "S") {
                            sendSingleEvent(EmaExtraData(12, response.mensaje))
                        } else {
                            sendSingleEvent(EmaExtraData(86, response.mensaje))
                        }
                    }
                    val datoNavegacion = ObtenerClavePinSmsModel(
                        conyugeHijo = conyugeHijo,
                        clave = digits,
                        telefono = response.respuesta!!.movil ?: "",
                        cookiesIdsAdicionalesDesafio = cookiesIdsAdicionalesDesafio,
                        cualTitular = cualTitular
                    )

                    // Resending and first sending differ only in the event code, so the screen can
                    // tell them apart with the same payload.
                    if (isReenviarPinSms) {
                        sendSingleEvent(EmaExtraData(182, datoNavegacion))
                    } else {
                        sendSingleEvent(EmaExtraData(181, datoNavegacion))
                    }


                } else if (response.status == "KO") {
                    // Every non-OK outcome clears the additional-ID cookies with an empty model
                    // before any error is reported.
                    finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("",""))
                    if (response.codigo_error == "3500") {
                        // Response errors are sent to crashlytics only when the server flags it
                        // with "S". Exceptions below are always sent.
                        LogManager().log(BaseViewModel::class.java.name,response.codigo_error + ": "+ response.mensaje,response.crashlytics=="S", LoggerUtils.LogLevel.ERROR)


                        sendSingleEvent(EmaExtraData(76, response.mensaje))

                    } else {
                        manageStandardKoResponse(response, BaseViewModel::class.java.name)
                    }

                } else {
                    finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("",""))
                    manageUnknownResponse(response,BaseViewModel::class.java.name)
                }



            } catch (e: Exception) {
                    finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("",""))
                    LogManager().log(BaseViewModel::class.java.name,e.message.toString(),true, LoggerUtils.LogLevel.ERROR)
                    when(e) {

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




            // This is outside the try, so it follows event 2 on every path, including after an
            // exception.
            sendSingleEvent(EmaExtraData(3))
        }

    }



    fun flujoCentralizadoIdsAdicionalesValidarClavePinSms(codigo:String, pin: String, cookiesIdsAdicionalesDesafio: String) {
        executeUseCase {
            try {
            sendSingleEvent(EmaExtraData(2))

                val requestValidarPinModel = RequestValidarPinModel(
                    codigo,
                    pin,
                    "",
                    UserModel(),
                    true,
                    cookiesIdsAdicionalesDesafio
                )

        val response = validarPinUseCase.execute(requestValidarPinModel)!!

                if (response.status == "OK") {
                    // On OK the response is only posted, and the cookies are kept for the next
                    // step.
                    this@BaseViewModel.messageDesafioWww6ClavePinSms.postValue(response)
                } else if (response.status == "KO") {
                    if (response.codigo_error == "3500") {

                        LogManager().log(BaseViewModel::class.java.name,response.codigo_error + ": "+ response.mensaje,response.crashlytics=="S", LoggerUtils.LogLevel.ERROR)
                        sendSingleEvent(EmaExtraData(76, response.mensaje))
                        // Here the cookies are cleared after the error is posted, unlike the
                        // request flow, which clears first.
                        this@BaseViewModel.messageDesafioWww6ClaveMovil.postValue(response)
                    } else {
                        manageStandardKoResponse(response,BaseViewModel::class.java.name)
                    }
                    finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("",""))

                } else {
                    finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("",""))
                    manageUnknownResponse(response,BaseViewModel::class.java.name)
                }


            } catch (e: Exception) {
                    finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("",""))
                    LogManager().log(BaseViewModel::class.java.name,e.message.toString(),true, LoggerUtils.LogLevel.ERROR)
                    when(e) {

                        is NoInternetException -> {

                            sendSingleEvent(EmaExtraData(23702, e.message))
                        }

                        is TimeoutException -> {

                            sendSingleEvent(EmaExtraData(23701, e.message))
                        }

                        is HostException -> {

                            sendSingleEvent(EmaExtraData(23703, e.message))
                        }
                        else -> {
                            sendSingleEvent(EmaExtraData(23704, e.message))
                        }

                    }

            }


        // This is outside the try, so it is sent after every outcome.
        sendSingleEvent(EmaExtraData(3))

        }
    }

    /**
     * Metodo que gestiona los distintos flujos una vez obtenida la petción Validada correctamente
     */
    fun flujoCentralizadoIdsAdicionalesPeticionValidada(conyugeHijo: String, cualTitular: Int, cookiesIdAdicionales: String) {
        executeUseCase {
            // Runs inside executeUseCase, like the other flows.
            peticionValidada(cualTitular, this@BaseViewModel,cookiesIdAdicionales,conyugeHijo)
        }
    }

}
