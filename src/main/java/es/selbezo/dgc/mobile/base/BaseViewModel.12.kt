package es.selbezo.dgc.mobile.base

import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.commons.utils.generateRandomCode
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.ObtenerClavePinSmsModel
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.RequestObtenerPinModel
import es.selbezo.dgc.domain.model.RequestValidaPinAdicionalesModel
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.babel.easymvvm.android.viewmodel.EmaViewModel
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaExtraData

abstract class BaseViewModel<T, NS : EmaNavigationState>(
    internal val getPreferencesUseCase: GetPreferencesUseCase,
    internal val savePreferencesUseCase: SavePreferencesUseCase,
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    private val obtenerPinUseCase: ObtenerPinUseCase,
    private val validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase
): EmaViewModel<T, NS>() {

    // region Flujo Obtener Cookies Adicionales
    fun flujoObtenerCookiesIdsAdicionalesObtenerPinSms (
        nif: String,
        cookiesWww12: String,
        isReenviarPinSms: Boolean,
        cualTitular: Int) {

        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(2))

                val clavePin = generateRandomCode

                val requestObtenerPin = RequestObtenerPinModel(
                        "S",
                        clavePin.take(4),
                        "json",
                        "SMS",
                        null,
                        cookiesWww12,
                        nif,
                        cookiesWww12,
                        true,
                        false,
                        ""
                )

                // A null response throws here, so it lands in the catch block below and is
                // reported with 23604 rather than being skipped silently.
                val obtenerPinResponse = obtenerPinUseCase.execute(requestObtenerPin)!!

                // Any status other than "OK" or "KO" clears the flow state and is treated as an
                // unknown response.
                when (obtenerPinResponse.status) {
                    "OK" -> {
                        // The server message is shown only when visible is "S". The crashlytics
                        // flag then picks event 12 or 86. Otherwise nothing is shown and the flow
                        // continues.
                        when (obtenerPinResponse.visible) {
                            "S" -> {
                                when (obtenerPinResponse.crashlytics) {
                                    "S" -> sendSingleEvent(EmaExtraData(12, obtenerPinResponse.mensaje))
                                    else -> sendSingleEvent(EmaExtraData(86, obtenerPinResponse.mensaje))
                                }
                            }
                        }

                        var cookies = cookiesWww12
                        // Cookies are persisted only when the server returned a different value.
                        // Either way, the value passed on in data is the latest one.
                        if (obtenerPinResponse.cookies != cookiesWww12) {
                            cookies = obtenerPinResponse.cookies
                            saveCookiesWww12UseCase.execute(cookies)
                        }

                        // Event 171 marks a resend of the SMS PIN and 170 marks the first request.
                        // Both carry the same data.
                        val idViewEvent = when (isReenviarPinSms) {
                            true -> 171
                            else -> 170
                        }

                        val data = ObtenerClavePinSmsModel(
                            nif,
                            clavePin,
                            obtenerPinResponse.respuesta!!.movil ?: "",
                            cookies,
                            cualTitular)

                        sendSingleEvent(EmaExtraData(idViewEvent, data))
                    }
                    "KO" -> {

                        // Manejo de parámetros de respuesta "Invalid"
                        finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))

                        // Code "3500" is logged, reported to crashlytics only when the server flag
                        // is "S", and shown as event 76. Every other KO code goes through the
                        // standard handler.
                        when (obtenerPinResponse.codigo_error) {
                            "3500" -> {
                                LogManager().log(BaseViewModel::class.java.name, "${obtenerPinResponse.codigo_error}: ${obtenerPinResponse.mensaje}", obtenerPinResponse.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                                sendSingleEvent(EmaExtraData(76, obtenerPinResponse.mensaje))
                            }
                            else -> manageStandardKoResponse(obtenerPinResponse, BaseViewModel::class.java.name)
                        }
                    }
                    else -> {
                        //Limpieza de variables en ViewModel
                        finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                            ObtenerCookiesIdsAdicionalesModel("", "")
                        )

                        manageUnknownResponse(obtenerPinResponse, BaseViewModel::class.java.name)
                    }
                }
            } catch (e: Exception) {
                //Limpieza de variables en ViewModel
                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                    ObtenerCookiesIdsAdicionalesModel("", "")
                )

                // Exceptions are always logged with the crashlytics flag set, unlike KO responses,
                // which follow the server flag.
                LogManager().log(BaseViewModel::class.java.name, "${e.message}", true, LoggerUtils.LogLevel.ERROR)

                // Each exception type maps to its own event code, and the else branch also covers
                // null responses from the !! checks.
                when(e) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(23602, e.message))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(23601, e.message))
                    is HostException -> sendSingleEvent(EmaExtraData(23603, e.message))
                    else -> sendSingleEvent(EmaExtraData(23604, e.message))
                }
            }
            // This sits outside the try/catch, so event 3 always follows event 2, whether the call
            // succeeded, returned KO or threw.
            sendSingleEvent(EmaExtraData(3))
        }
    }
    // endregion

    // region Flujo Validar Pin Adicionales
    fun flujoCentralizadoObtenerCookiesIdsAdicionalesValidarPinAdicionales(nif: String, codigo: String, pin: String, cookiesWww12: String, cualTitular: Int) {
        executeUseCase {
            try {
                //Obtener los IDS adicionales desde las preferencias
                val response: PreferencesModel = getPreferencesUseCase.execute(Unit)

                val requestValidaPinAdicionales = RequestValidaPinAdicionalesModel(
                        codigo, pin, cookiesWww12,
                        response.preferencesActiveUserModel.idadicionales)

                val validaPinResponse = validarPinAdicionalesUseCase.execute(requestValidaPinAdicionales)!!
                when (validaPinResponse.status) {
                    "OK" -> {
                        // Obtener cookies necesarias
                        val cookiesExtraccionCompletas =
                                CookiesUtils.extraerCookiesCompletasAdicionales(validaPinResponse.cookies.split(";;"))

                        // Guardar las cookies desafio en preferencias
                        when (cualTitular) {
                            // Only cualTitular 0 or 2 also stores nif as nifAdicional. Values 3 to
                            // 6 update just the cookies, and any other value saves nothing while
                            // the response is still posted below.
                            0, 2 -> {
                                // The lambda copies the current preferences, so fields other than
                                // the ones named keep their stored values.
                                savePreferencesUseCase.execute { preferences ->
                                    preferences.copy(
                                        preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                                            cookiesAdicionales = cookiesExtraccionCompletas,
                                            nifAdicional = nif
                                        )
                                    )
                                }
                            }
                            3, 4, 5, 6 -> {
                                savePreferencesUseCase.execute { preferences ->
                                    preferences.copy(
                                        preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                                            cookiesAdicionales = cookiesExtraccionCompletas
                                        )
                                    )
                                }
                            }
                        }

                        getMessageDesafioWww6ClavePinSms().postValue(validaPinResponse)
                    }
                    "KO" -> {

                        // Manejo de parámetros de respuesta "Invalid"
                        finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))

                        when (validaPinResponse.codigo_error) {
                            "3500" -> {
                                LogManager().log(BaseViewModel::class.java.name, "${validaPinResponse.codigo_error}: ${validaPinResponse.mensaje}", validaPinResponse.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                                sendSingleEvent(EmaExtraData(76, validaPinResponse.mensaje))
                            }
                            else -> manageStandardKoResponse(validaPinResponse, BaseViewModel::class.java.name)
                        }
                    }
                    else -> {
                        //Limpieza de variables en ViewModel
                        finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                            ObtenerCookiesIdsAdicionalesModel("", "")
                        )

                        manageUnknownResponse(validaPinResponse, BaseViewModel::class.java.name)
                    }
                }
            } catch (e: Exception) {
                //Limpieza de variables en ViewModel
                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                    ObtenerCookiesIdsAdicionalesModel("", "")
                )

                LogManager().log(BaseViewModel::class.java.name, "${e.message}", true, LoggerUtils.LogLevel.ERROR)

                // The error codes here mirror those of the PIN request flow but use a separate
                // range, so the view can tell the two flows apart.
                when(e) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(26302, e.message))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(26301, e.message))
                    is HostException -> sendSingleEvent(EmaExtraData(26303, e.message))
                    else -> sendSingleEvent(EmaExtraData(26304, e.message))
                }
            }
        }
    }
    // endregion
}
