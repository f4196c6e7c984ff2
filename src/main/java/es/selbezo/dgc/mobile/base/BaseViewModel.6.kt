package es.selbezo.dgc.mobile.base

import android.webkit.WebView
import com.babel.cdm.components.common.LoggerUtils.LogLevel
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.generateRandomCode
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.CertificadoSoftwareModel
import es.selbezo.dgc.domain.model.MapaCertificadosModel
import es.selbezo.dgc.domain.model.ObtenerClavePinSmsModel
import es.selbezo.dgc.domain.model.RequestObtenerPinModel
import es.selbezo.dgc.domain.model.RequestValidarPinModel
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.babel.easymvvm.android.viewmodel.EmaViewModel
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.coroutines.CompletableDeferred

abstract class BaseViewModel<T: Any, NS: EmaNavigationState>(
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    private val obtenerPinUseCase: ObtenerPinUseCase,
    private val validarPinUseCase: ValidarPinUseCase,
    private val getCertificadosUseCase: GetCertificadosUseCase
) : EmaViewModel<T, NS>() {

    fun flujoCentralizadoWww6ObtenerPinSms(nif: String, cookiesWww12: String, isReenviarPinSms: Boolean) {
        executeUseCase {
            try {
                // Event 2 is always followed by event 3 at the end, whether the request succeeds,
                // returns KO or throws.
                sendSingleEvent(EmaExtraData(2))
                val codigo = generateRandomCode
                // Only the first four characters go to the service, while the full code is passed
                // on to the Activity in the PIN SMS data.
                val model = obtenerPinUseCase.execute(
                    RequestObtenerPinModel(
                    tipoProceso = "S",
                    codigoPin = codigo.take(4),
                    formato = "json",
                    tipoPetOtp = "SMS", // SMS
                    null,
                    cookiesWww12 = cookiesWww12,
                    "",
                    "",
                    false,
                    false,
                    ""
                )
                )

                // A null model throws here; the catch below reports it as event 23604, like any
                // other unexpected exception.
                when(model!!.status) { // Peticion OK
                    "OK" -> {
                        // The service message is shown only when visible is "S"; the crashlytics
                        // flag chooses between event 12 and 86.
                        if (model.visible == "S") {
                            if (model.crashlytics == "S") {
                                sendSingleEvent(EmaExtraData(12, model.mensaje))
                            } else {
                                sendSingleEvent(EmaExtraData(86, model.mensaje))
                            } // Se muestra el mensaje que viene en la respuesta del servicio
                        }

                        var cookies = cookiesWww12
                        // The cookie is saved only when the service returned a different one;
                        // either way the current value goes to the Activity.
                        if (model.cookies != cookiesWww12) {
                            cookies = model.cookies
                            // Guardar la cookie www12.
                            saveCookiesWww12UseCase.execute(cookies)
                        }

                        // Enviar los datos del PIN SMS a la Activity
                        val model2 = ObtenerClavePinSmsModel(
                            nif,
                            codigo,
                            model.respuesta!!.movil ?: "", // Número de móvil
                            cookies,
                            0
                        )

                        // A null respuesta throws at the model built above and ends in event
                        // 23604.
                        if (isReenviarPinSms)
                            sendSingleEvent(EmaExtraData(162, model2))
                        else
                            sendSingleEvent(EmaExtraData(161, model2))
                    }
                    "KO" -> {
                        finalizarFlujoCentralizadoObtenerCookieWww6("")
                        // Error 3500 is logged, with the Crashlytics flag taken from the response,
                        // and its message sent as event 76; other KO codes use the standard
                        // handler.
                        if (model.codigo_error == "3500") {
                            LogManager().log(BaseViewModel::class.java.name,
                                "${model.codigo_error}: ${model.mensaje}",
                                (model.crashlytics == "S"),
                                LogLevel.ERROR)
                            sendSingleEvent(EmaExtraData(76, model.mensaje))
                        } else {
                            manageStandardKoResponse(model, BaseViewModel::class.java.name)
                        }
                    }
                    else -> {
                        finalizarFlujoCentralizadoObtenerCookieWww6("")
                        manageUnknownResponse(model, BaseViewModel::class.java.name)
                    }
                }

            } catch (e: java.lang.Exception) {
                finalizarFlujoCentralizadoObtenerCookieWww6("")
                LogManager().log(BaseViewModel::class.java.name, e.message.toString(), true, LogLevel.ERROR)
                // Event codes by cause: 23602 no internet, 23601 timeout, 23603 host, 23604
                // anything else.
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

            sendSingleEvent(EmaExtraData(3))
        }
    }

    fun flujoCentralizadoWww6ValidarClavePinSms(codigo: String, pin: String, cookiesWww12: String) {
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(2))
                val model = validarPinUseCase.execute(
                    RequestValidarPinModel(
                        codigo,
                        pin,
                        cookiesWww12,
                        UserModel(),
                        false,
                        ""
                    )
                )

                when(model!!.status) { // Peticion OK
                    "OK" -> {
                        messageDesafioWww6ClavePinSms.postValue(model)
                    }
                    "KO" -> {
                        if (model.codigo_error == "3500") {
                            LogManager().log(
                                BaseViewModel::class.java.name,
                                "${model.codigo_error}: ${model.mensaje}",
                                (model.crashlytics == "S"),
                                LogLevel.ERROR
                            )
                            sendSingleEvent(EmaExtraData(76, model.mensaje))
                            // Error 3500 also posts the model to the mobile-key challenge, besides
                            // the event 76 message.
                            messageDesafioWww6ClaveMovil.postValue(model)
                        } else {
                            manageStandardKoResponse(model, BaseViewModel::class.java.name)
                        }
                        finalizarFlujoCentralizadoObtenerCookieWww6("")
                    }
                    else -> {
                        finalizarFlujoCentralizadoObtenerCookieWww6("")
                        manageUnknownResponse(model, BaseViewModel::class.java.name)
                    }
                }

            } catch (e: java.lang.Exception) {
                finalizarFlujoCentralizadoObtenerCookieWww6("")
                // The same mapping as the PIN request, in the 237xx range.
                when (e) {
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

            sendSingleEvent(EmaExtraData(3))
        }
    }

    suspend fun flujoCentralizadoAccesoCertificadoSoftwareWww1() : CertificadoSoftwareModel? {
        // Each call replaces the shared deferred, so whoever completes the flow must complete this
        // new instance; a completion meant for an earlier call has no effect here.
        BaseActivity.certificadoSoftwareFlujoCentralizado = CompletableDeferred() // Inicialización del flujo centralizado en el objeto companion
        if (BaseActivity.certificadoSoftware != null) { // El certificado software YA HA SIDO OBTENIDO
            // When a certificate is already cached, the deferred is completed before the await
            // below, so it returns at once without asking the Activity.
            finalizarFlujoCentralizadoObtenerCertificadoSoftwareWww1(BaseActivity.certificadoSoftware)
        }
        else
        { // El certificado software AÚN NO HA SIDO OBTENIDO, se inicia el proceso para obtenerlo
            sendSingleEvent(
                EmaExtraData(163)
            ) // Se lanza la orden para el Activity
        }
        // Suspends until finalizarFlujoCentralizadoObtenerCertificadoSoftwareWww1 runs, and
        // returns null if it was completed with null.
        return BaseActivity.certificadoSoftwareFlujoCentralizado.await() // Esperar a que se obtenga el certificado software...
    }

    fun finalizarFlujoCentralizadoObtenerCertificadoSoftwareWww1(certificadoSoftware: CertificadoSoftwareModel?) {
        // Finalización del flujo centralizado
        BaseActivity.certificadoSoftware = certificadoSoftware
        // A CompletableDeferred completes only once, so a second call leaves the awaited value
        // unchanged, although the cached certificate above is still overwritten.
        BaseActivity.certificadoSoftwareFlujoCentralizado.complete(certificadoSoftware)
    }

    fun flujoObtenerCertificadoSoftwareContinueAfterDesbloqueo() {
        executeUseCase {
            sendSingleEvent(EmaExtraData(2))

            try {
                val mapaCertificados : MutableMap<Int, CertificadoSoftwareModel> = getCertificadosUseCase.execute(Unit)
                sendSingleEvent(EmaExtraData(164, MapaCertificadosModel(12358, mapaCertificados)))
            } catch (e: Exception) {
                // En caso de producirse algún error, se eliminan las preferencias del certificado software
                BaseActivity.clearSoftwareCertificate()
                // On failure, the cached certificate and WebView's remembered client-certificate
                // choice are cleared, so the next attempt asks again.
                WebView.clearClientCertPreferences(null)
                // The listener still gets event 164, so an empty map stands for a failure as well
                // as for having no certificates.
                sendSingleEvent(
                    EmaExtraData(
                        164,
                        MapaCertificadosModel(12358, mutableMapOf())) // Se obtendrá un mapaCertificados vacío como respuesta
                )
            }

            sendSingleEvent(EmaExtraData(3))
        }
    }

}
