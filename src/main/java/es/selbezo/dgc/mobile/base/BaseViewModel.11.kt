package es.selbezo.dgc.mobile.base

import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel
import es.selbezo.dgc.domain.model.RequestAutenticaDniNieContrasteModel
import es.selbezo.dgc.domain.model.RequestSelectorGuiadoModel
import es.selbezo.dgc.domain.model.TipoAutenticacionObtenerCookiesIdsAdicionales
import es.selbezo.dgc.domain.model.TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_CLAVE_MOVIL
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.babel.easymvvm.android.viewmodel.EmaViewModel
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Base view model that holds the shared flow for obtaining additional cookie ids after the
 * challenge is continued. Subclasses fix the state type T and the navigation state NS.
 */
abstract class BaseViewModel<T, NS : EmaNavigationState>(
    private val autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    internal val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val selectorGuiadoUseCase: SelectorGuiadoUseCase,
) : EmaViewModel<T, NS>() {

    /**
     * Obtiene el PINSms si se ha pulsado el botón continuar en el desafío
     */
    fun flujoObtenerCookiesIdsAdicionalesOnDesafioWww12ContinueClicked(
        conyugeHijo: String,
        activeUser: UserModel,
        nifDate: String,
        nifSupport: String,
        azul: String,
        fechaNie: String,
        cualTitular: Int,
        tipoAutenticacion: TipoAutenticacionObtenerCookiesIdsAdicionales,
    ) {
        executeUseCase {
            try {
                // Event 2 opens the flow and event 3 at the end closes it. Both catch blocks
                // handle every Exception, so event 3 is sent on each path that gets that far,
                // whether it succeeded or failed.
                sendSingleEvent(EmaExtraData(2))
                // Autenticación con botonEnviado a 'Continuar'
                val response = autenticaDniNieContrasteUseCase.execute(
                    RequestAutenticaDniNieContrasteModel(
                        nif = conyugeHijo,
                        fechaNacimiento = nifDate,
                        cifrado = nifSupport,
                        botonEnviado = BOTON_CONTINUAR,
                        edad = ES_MAYOR_DE_EDAD,
                        formato = FORMATO_JSON,
                        selectorGuiado = azul,
                        fechaSoporteExpedicionNie = fechaNie,
                        esObtenerCookiesIdsAdicionales = true,
                        esClaveMovil = tipoAutenticacion == TIPO_AUTENTICACION_CLAVE_MOVIL
                    )
                )!!

                // Any status other than "OK" or "KO", including null, falls to the else branch and
                // is handled as an unknown response.
                when (response.status) {
                    STATUS_OK -> {
                        // Event 168 is sent as soon as the first call returns OK, before the
                        // second step. This means it is sent even when that later step fails.
                        sendSingleEvent(EmaExtraData(168))
                        when (tipoAutenticacion) {
                            TIPO_AUTENTICACION_CLAVE_MOVIL -> {
                                // The clave móvil path hands the cookies to the next step without
                                // querying the selector. Nothing is finalized here, so that step
                                // decides how the flow ends.
                                val cookiesIdsAdicionalesDesafio = response.cookies
                                flujoObtenerCookiesIdsAdicionalesTipoClaveMovilPaso2(
                                    conyugeHijo = conyugeHijo,
                                    activeUser = activeUser,
                                    cualTitular = cualTitular,
                                    cookiesIdsAdicionalesDesafio = cookiesIdsAdicionalesDesafio,
                                )
                            }

                            else -> {
                                val cookies = response.cookies
                                // This inner try keeps failures of the titular or selector calls
                                // out of the outer catch. That is why this catch does not send 168
                                // again: it was already sent before entering this branch.
                                try {
                                    val userWithReferenceModel = getTitularUseCase.execute(Unit)
                                    val resultadoSelectorGuiado = selectorGuiadoUseCase.execute(
                                        RequestSelectorGuiadoModel(
                                            idDevice = getValueFromKeyChainUseCase.execute(KEY_STORAGE_ID_DEVICE_KEY),
                                            passwordDevice = getValueFromKeyChainUseCase.execute(
                                                KEY_STORAGE_PASSWORD_DEVICE_KEY
                                            ),
                                            nif = userWithReferenceModel?.nif.orEmpty(),
                                            hashReferencia = userWithReferenceModel?.hashReferencia.orEmpty(),
                                            selectorGuiadoCookie = cookies,
                                            getOtpInput = cookies,
                                            enviarCrypto = true,
                                            esObtenerCookiesIdsAdicionales = false,
                                            pinSms = "",
                                        )
                                    )!!

                                    when (resultadoSelectorGuiado.status) {
                                        STATUS_OK -> {
                                            // A null respuesta throws here and ends in the inner
                                            // catch as event 25104. A null registradoEnClave is
                                            // treated as not registered, because it is compared
                                            // with true.
                                            if (resultadoSelectorGuiado.respuesta!!.registradoEnClave == true) {
                                                // Obtenemos el PINSms
                                                flujoObtenerCookiesIdsAdicionalesObtenerPinSms(
                                                    nif = conyugeHijo,
                                                    cookiesWww12 = cookies,
                                                    isReenviarPinSms = false,
                                                    cualTitular = cualTitular,
                                                )

                                            } else {
                                                // The flow is closed with an empty model before
                                                // event 169 is sent.
                                                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                                                    ObtenerCookiesIdsAdicionalesModel("", "")
                                                )
                                                sendSingleEvent(
                                                    EmaExtraData(
                                                        169
                                                    )
                                                )
                                            }
                                        }

                                        STATUS_KO -> {
                                            finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                                                ObtenerCookiesIdsAdicionalesModel("", "")
                                            )
                                            // The entry is also flagged for Crashlytics only when
                                            // the response's crashlytics field equals
                                            // ES_CRASHLYTICS ("S").
                                            LogManager().log(
                                                BaseViewModel::class.java.name,
                                                "${resultadoSelectorGuiado.codigo_error}: ${resultadoSelectorGuiado.mensaje}",
                                                resultadoSelectorGuiado.crashlytics == ES_CRASHLYTICS,
                                                LoggerUtils.LogLevel.ERROR
                                            )
                                            // When attempts are exceeded, the server message is
                                            // shown as event 76 instead of going through the
                                            // standard KO handling.
                                            when (resultadoSelectorGuiado.codigo_error) {
                                                CODIGO_ERROR_INTENTOS_EXCEDIDOS -> sendSingleEvent(
                                                    EmaExtraData(
                                                        76,
                                                        resultadoSelectorGuiado.mensaje
                                                    )
                                                )

                                                else -> {
                                                    manageStandardKoResponse(
                                                        response = resultadoSelectorGuiado,
                                                        className = BaseViewModel::class.java.name
                                                    )
                                                }
                                            }
                                        }

                                        else -> {
                                            // Every failing branch finishes the centralized flow
                                            // with ObtenerCookiesIdsAdicionalesModel("", "").
                                            // Empty strings stand for "no cookies obtained".
                                            finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                                                ObtenerCookiesIdsAdicionalesModel("", "")
                                            )
                                            manageUnknownResponse(
                                                response = resultadoSelectorGuiado,
                                                className = BaseViewModel::class.java.name,
                                            )
                                        }
                                    }

                                } catch (e: Exception) {
                                    finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                                        ObtenerCookiesIdsAdicionalesModel("", "")
                                    )
                                    // Subtypes are checked before the else branch. Any other
                                    // exception, including a NullPointerException from !!, becomes
                                    // event 25104.
                                    when (e) {
                                        is NoInternetException -> {
                                            sendSingleEvent(
                                                EmaExtraData(
                                                    25102,
                                                    e.message
                                                )
                                            )
                                        }

                                        is TimeoutException -> {
                                            sendSingleEvent(
                                                EmaExtraData(
                                                    25101,
                                                    e.message
                                                )
                                            )
                                        }

                                        is HostException -> {
                                            sendSingleEvent(
                                                EmaExtraData(
                                                    25103,
                                                    e.message
                                                )
                                            )
                                        }

                                        else -> {
                                            sendSingleEvent(
                                                EmaExtraData(
                                                    25104,
                                                    e.message
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    STATUS_KO -> {
                        LogManager().log(
                            BaseViewModel::class.java.name,
                            "${response.codigo_error}: ${response.mensaje}",
                            response.crashlytics == ES_CRASHLYTICS,
                            LoggerUtils.LogLevel.ERROR
                        )
                        when (response.codigo_error) {
                            // Unregistered users get event 18 with the server message.
                            CODIGO_ERROR_NO_REGISTRADO -> sendSingleEvent(
                                EmaExtraData(
                                    18,
                                    response.mensaje
                                )
                            )
                            CODIGO_ERROR_FORMULARIO -> {
                                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
                                sendSingleEvent(EmaExtraData(168))
                                // The same crashlytics flag that drives logging also chooses which
                                // event is sent: 12 when it is "S", otherwise 86. Both carry the
                                // server message.
                                if (response.crashlytics == ES_CRASHLYTICS) {
                                    sendSingleEvent(
                                        EmaExtraData(
                                            12,
                                            response.mensaje
                                        )
                                    )
                                } else {
                                    sendSingleEvent(
                                        EmaExtraData(
                                            86,
                                            response.mensaje
                                        )
                                    )
                                }
                            }
                            // The flow is closed first, then 168 is sent, then the server message
                            // is shown as event 76.
                            CODIGO_ERROR_INTENTOS_EXCEDIDOS -> {
                                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
                                sendSingleEvent(EmaExtraData(168))
                                sendSingleEvent(
                                    EmaExtraData(
                                        76,
                                        response.mensaje
                                    )
                                )
                            }
                            // Unavailable service gets event 19 with the server message.
                            CODIGO_ERROR_SERVICIO_NO_DISPONIBLE -> sendSingleEvent(
                                EmaExtraData(
                                    19,
                                    response.mensaje
                                )
                            )
                            else -> {
                                // Unrecognized KO codes close the flow and then fall back to the
                                // standard KO handling, which receives the whole response.
                                sendSingleEvent(EmaExtraData(168))
                                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
                                manageStandardKoResponse(response = response, className = BaseViewModel::class.java.name)
                            }
                        }
                    }

                    else -> {
                        sendSingleEvent(EmaExtraData(168))
                        finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
                        manageUnknownResponse(response = response, className = BaseViewModel::class.java.name)
                    }
                }

            } catch (e: Exception) {
                // Reached on network errors and on the NullPointerException thrown by the !! above
                // when the use case returns null. A null response therefore ends as event 20904.
                // The codes 2090x are kept apart from the 2510x codes of the inner catch, so the
                // UI can tell which call failed.
                sendSingleEvent(EmaExtraData(168))
                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(
                            EmaExtraData(
                                20902,
                                e.message
                            )
                        )
                    }

                    is TimeoutException -> {
                        sendSingleEvent(
                            EmaExtraData(
                                20901,
                                e.message
                            )
                        )
                    }

                    is HostException -> {
                        sendSingleEvent(
                            EmaExtraData(
                                20903,
                                e.message
                            )
                        )
                    }

                    else -> {
                        sendSingleEvent(
                            EmaExtraData(
                                20904,
                                e.message
                            )
                        )
                    }
                }
            }
            sendSingleEvent(EmaExtraData(3))
        }
    }

    companion object {
        /**
         * Every status and error code is compared as a string, so "-8" will not match a numeric
         * -8.
         */
        private const val BOTON_CONTINUAR = "Continuar"
        private const val ES_MAYOR_DE_EDAD = "S"
        internal const val STATUS_OK = "OK"
        internal const val STATUS_KO = "KO"
        internal const val FORMATO_JSON = "json"
        internal const val ES_CRASHLYTICS = "S"
        internal const val CODIGO_ERROR_SERVICIO_NO_DISPONIBLE = "-10"
        /**
         * These are lookup keys for stored device credentials. Lookup matches the exact text, so
         * changing a literal reads a different entry.
         */
        internal const val KEY_STORAGE_ID_DEVICE_KEY = "id_device_key"
        internal const val KEY_STORAGE_PASSWORD_DEVICE_KEY = "pasword_device_key"
        private const val CODIGO_ERROR_NO_REGISTRADO = "-8"
        private const val CODIGO_ERROR_FORMULARIO = "451"
        private const val CODIGO_ERROR_INTENTOS_EXCEDIDOS = "3500"
    }
}
