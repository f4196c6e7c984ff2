package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.requests.RequestCheckRatificacionDomicilioCertificado
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioCertificadoUseCase
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.bouncycastle.tls.TlsFatalAlert

abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    private val checkRatificacionDomicilioCertificadoUseCase: CheckRatificacionDomicilioCertificadoUseCase
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    /**
     * Must be assigned before any method here that builds texts runs. Otherwise access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var idiomaUtils: IdiomaUtils

    /**
     * Must be assigned before opening any element, since every opening path passes it on.
     */
    lateinit var idioma: String

    fun continueAfterImportarCertificadoWebElement(context: Context, datosCertificado: DatosCertificadoModel) {
        executeUseCase {
            // accederCertificadoDatosAux must be non-null when this runs, or !! throws inside the
            // use case.
            val datosAux = accederCertificadoDatosAux!!
            accederConCertificado(datosAux.element, datosAux.tipoOrigen, context, datosAux.isProcedures)
        }
    }

    /**
     * This path calls flujoCentralizadoApertura directly, so no address ratification check is
     * done.
     */
    fun continueAfterNfcWebElement(context: Context) {
        executeUseCase {
            flujoCentralizadoApertura(accederCertificadoDatosAux!!.element, accederCertificadoDatosAux!!.tipoOrigen, context, accederCertificadoDatosAux!!.isProcedures, idioma)
        }
    }

    suspend fun accederConCertificado(element: ElementModel, tipoOrigen: String, context: Context, isProcedures: Boolean) {
        // Only null or "N" skips the address check. Any other value, including an empty string,
        // triggers it.
        val abrirElemento =  if (element.ratificacion_domicilio == null || element.ratificacion_domicilio == "N") {
            true
        } else {
            checkDomicilioRatificadoEnNativoOwebConCertificado(element, tipoOrigen, context, isProcedures)
        }
        if(abrirElemento) {
            flujoCentralizadoApertura(element, tipoOrigen, context, isProcedures, idioma)
        }
    }

    /**
     * Comprueba con el certificado si el domicilio fiscal está ratificado. Si no lo está y el servicio
     * devuelve una URL, abre el elemento web de ratificación. Devuelve true solo si está ratificado.
     */
    private suspend fun checkDomicilioRatificadoEnNativoOwebConCertificado(element: ElementModel, tipoOrigen: String, context: Context, isProcedures: Boolean): Boolean {
        try {
            // The request needs ejercicio. Without it, the element is not opened and an error is
            // reported: event 24 with "10316" when there is also no accion, otherwise a trace for
            // that accion.
            if (element.ejercicio.isNullOrEmpty()) {
                if (element.accion.isNullOrEmpty()) {
                    sendSingleEvent(EmaExtraData(24, "10316"))
                } else {
                    trazaErrorEjercicioNoRecibido(element.accion!!)
                }
                return false
            } else {
                // Event 2 goes out before the service call. Event 3 is sent on every later exit,
                // including the catch.
                sendSingleEvent(EmaExtraData(2))
                // A null id_elemento throws here and ends up in the catch. The sixth argument is
                // true only when a software certificate is present.
                val responseUseCase = checkRatificacionDomicilioCertificadoUseCase.execute(
                    RequestCheckRatificacionDomicilioCertificado(
                        "S",
                        element.ejercicio!!,
                        element.id_elemento!!,
                        BaseActivity.certificadoSoftware,
                        BaseActivity.certificadoNfc,
                        ((BaseActivity.certificadoSoftware != null)),
                        "",
                        "",
                        false
                    )
                )
                // If the result is not a ResponseServiceModel, the cast throws and the catch
                // treats it as a failure.
                val responseService = responseUseCase as ResponseServiceModel
                return if (responseService.status == "OK") {
                    // The message is shown only when visible is "S". The crashlytics flag decides
                    // between event 12 and event 86.
                    if (responseService.visible == "S") {
                        val mensaje = responseService.mensaje
                        if (responseService.crashlytics == "S") {
                            sendSingleEvent(EmaExtraData(12, mensaje))
                        } else {
                            sendSingleEvent(EmaExtraData(86, mensaje))
                        }
                    }
                    // A null respuesta or domicilioRatificado throws here. The catch below handles
                    // it, sending event 26404 and returning false, so the element is not opened.
                    if (responseService.respuesta?.domicilioRatificado!!) {
                        sendSingleEvent(EmaExtraData(3))
                        true
                    } else {
                        // If the address is not ratified and the service gives a URL, a type "C"
                        // ratification element is opened instead of the requested one. The URL
                        // takes the same constructor position that abrirElementoDesdeNativo fills
                        // with url_nfc.
                        if (BaseActivity.certificadoNfc?.mKeyStoreServiciosNfc != null && !responseService.respuesta?.url.isNullOrEmpty()) {
                            flujoCentralizadoApertura(
                                ElementModel(
                                    idiomaUtils.getRatificarDomicilioFiscal(idioma),
                                    null, null, "C", null, null, null, null, null,
                                    responseService.respuesta?.url!!,
                                    null, null, null, null, "N",
                                    element.ejercicio!!,
                                    null,
                                    element.id_elemento!!,
                                    null, null, null, null, null, null, "S", null
                                ),
                                tipoOrigen,
                                context,
                                isProcedures,
                                idioma
                            )
                        } else if (!responseService.respuesta?.url.isNullOrEmpty()) {
                            flujoCentralizadoApertura(
                                ElementModel(
                                    idiomaUtils.getRatificarDomicilioFiscal(idioma),
                                    null, null, "C", null, null, null, null, null,
                                    responseService.respuesta?.url!!,
                                    null, null, null, null, "N",
                                    element.ejercicio!!,
                                    null,
                                    element.id_elemento!!,
                                    null, null, null, null, null, null, "S", null
                                ),
                                tipoOrigen,
                                context,
                                isProcedures,
                                idioma
                            )
                        }
                        // If no URL came back, nothing is opened. The requested element always
                        // stays closed on this path.
                        sendSingleEvent(EmaExtraData(3))
                        false
                    }
                } else if (responseService.status == "KO") {
                    sendSingleEvent(EmaExtraData(3))
                    // Only codes 20000, 20002 and 20003 get this non-cancelable dialog, with the
                    // code put in place of {0}. Pressing accept runs the whole check again with
                    // isProcedures forced to false. This call has already returned false by then.
                    if (responseService.codigo_error == "20000" ||
                        responseService.codigo_error == "20002" ||
                        responseService.codigo_error == "20003"
                    ) {
                        DialogManager().getBasicDialogNotCancelable(
                            idiomaUtils.getAviso(idioma),
                            idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(idioma)
                                .replace("{0}", responseService.codigo_error.toString()),
                            idiomaUtils.getAceptar(idioma),
                            { dialog, _ ->
                                dialog.dismiss()
                                executeUseCase {
                                    accederConCertificado(
                                        element,
                                        tipoOrigen,
                                        context,
                                        false
                                    )
                                }
                            }, null, null, null, null, context
                        ).show()
                    } else {
                        // In this branch event 3 is sent twice, once above and once after the
                        // standard handling.
                        manageStandardKoResponse(responseService, AppViewModel::class.java.name)
                        sendSingleEvent(EmaExtraData(3))
                    }
                    false
                } else {
                    // Any status other than "OK" or "KO", including null, ends here.
                    manageUnknownResponse(responseService, AppViewModel::class.java.name)
                    sendSingleEvent(EmaExtraData(3))
                    false
                }
            }
        } catch (exception: Exception) {
            sendSingleEvent(EmaExtraData(3))
            // TLS fatal alerts from BouncyCastle get their own event. Every other exception sends
            // its message with 26404.
            if (exception is TlsFatalAlert) {
                sendSingleEvent(EmaExtraData(26405))
            } else {
                sendSingleEvent(EmaExtraData(26404, exception.message))
            }
            return false
        }
    }

    /**
     * Abre un elemento recibido desde el código nativo
     */
    fun abrirElementoDesdeNativo(url: String, context:Context,
                                 tipoElemento:String, tipoOrigen:String,
                                 titulo:String, isProcedures:Boolean, ejercicio:String) {
        val url_software = when {
            url.startsWith("https://www9.agenciatributaria.gob.es/") -> {
                url.replace("https://www9.agenciatributaria.gob.es/","https://www6.agenciatributaria.gob.es/")
            }
            url.startsWith("https://www6.agenciatributaria.gob.es/") -> {
                url
            }
            url.startsWith("https://www12.agenciatributaria.gob.es/") -> {
                ""
            }
            url.startsWith("https://www1.agenciatributaria.gob.es/") -> {
                ""
            }
            else -> {
                ""
            }
        }
        // For example, a www9 URL gets url_software on www6 and url_nfc on www1, and keeps itself
        // as url_www9. is_www9, is_software, is_nfc and is_agencia_tributaria are all "S".
        var url_nfc = when {
            url.startsWith("https://www9.agenciatributaria.gob.es/") -> {
                url.replace("https://www9.agenciatributaria.gob.es/","https://www1.agenciatributaria.gob.es/")
            }
            url.startsWith("https://www6.agenciatributaria.gob.es/") -> {
                url.replace("https://www6.agenciatributaria.gob.es/","https://www1.agenciatributaria.gob.es/")
            }
            url.startsWith("https://www12.agenciatributaria.gob.es/") -> {
                ""
            }
            url.startsWith("https://www1.agenciatributaria.gob.es/") -> {
                url
            }
            else -> {
                ""
            }
        }
        val url_www9 = when {
            url.startsWith("https://www9.agenciatributaria.gob.es/") -> {
                url
            }
            url.startsWith("https://www6.agenciatributaria.gob.es/") -> {
                ""
            }
            url.startsWith("https://www12.agenciatributaria.gob.es/") -> {
                ""
            }
            url.startsWith("https://www1.agenciatributaria.gob.es/") -> {
                ""
            }
            else -> {
                ""
            }
        }
        val url_www12 = when {
            url.startsWith("https://www9.agenciatributaria.gob.es/") -> {
                ""
            }
            url.startsWith("https://www6.agenciatributaria.gob.es/") -> {
                ""
            }
            url.startsWith("https://www12.agenciatributaria.gob.es/") -> {
                url
            }
            url.startsWith("https://www1.agenciatributaria.gob.es/") -> {
                ""
            }
            else -> {
                ""
            }
        }
        // URL de un dominio distinto de los anteriores
        val url_generica = when {
            url.startsWith("https://www9.agenciatributaria.gob.es/") -> {
                ""
            }
            url.startsWith("https://www6.agenciatributaria.gob.es/") -> {
                ""
            }
            url.startsWith("https://www12.agenciatributaria.gob.es/") -> {
                ""
            }
            url.startsWith("https://www1.agenciatributaria.gob.es/") -> {
                ""
            }
            else -> {
                url
            }
        }
        val is_www9 = when {
            url.startsWith("https://www9.agenciatributaria.gob.es/") -> {
                "S"
            }
            url.startsWith("https://www6.agenciatributaria.gob.es/") -> {
                "N"
            }
            url.startsWith("https://www12.agenciatributaria.gob.es/") -> {
                "N"
            }
            url.startsWith("https://www1.agenciatributaria.gob.es/") -> {
                "N"
            }
            else -> {
                "N"
            }
        }
        // is_software is "S" exactly when url_software is non-empty, which means www9 or www6.
        val is_software = when {
            url.startsWith("https://www9.agenciatributaria.gob.es/") -> {
                "S"
            }
            url.startsWith("https://www6.agenciatributaria.gob.es/") -> {
                "S"
            }
            url.startsWith("https://www12.agenciatributaria.gob.es/") -> {
                "N"
            }
            url.startsWith("https://www1.agenciatributaria.gob.es/") -> {
                "N"
            }
            else -> {
                "N"
            }
        }
        // is_nfc is "S" exactly when url_nfc is non-empty, which means www9, www6 or www1.
        val is_nfc = when {
            url.startsWith("https://www9.agenciatributaria.gob.es/") -> {
                "S"
            }
            url.startsWith("https://www6.agenciatributaria.gob.es/") -> {
                "S"
            }
            url.startsWith("https://www12.agenciatributaria.gob.es/") -> {
                "N"
            }
            url.startsWith("https://www1.agenciatributaria.gob.es/") -> {
                "S"
            }
            else -> {
                "N"
            }
        }
        val is_www12 = when {
            url.startsWith("https://www9.agenciatributaria.gob.es/") -> {
                "N"
            }
            url.startsWith("https://www6.agenciatributaria.gob.es/") -> {
                "N"
            }
            url.startsWith("https://www12.agenciatributaria.gob.es/") -> {
                "S"
            }
            url.startsWith("https://www1.agenciatributaria.gob.es/") -> {
                "N"
            }
            else -> {
                "N"
            }
        }
        // This is "N" exactly when url_generica carries the URL. An empty url gives an empty
        // url_generica and still "N".
        val is_agencia_tributaria = when {
            url.startsWith("https://www9.agenciatributaria.gob.es/") -> {
                "S"
            }
            url.startsWith("https://www6.agenciatributaria.gob.es/") -> {
                "S"
            }
            url.startsWith("https://www12.agenciatributaria.gob.es/") -> {
                "S"
            }
            url.startsWith("https://www1.agenciatributaria.gob.es/") -> {
                "S"
            }
            else -> {
                "N"
            }
        }
        // The arguments are positional. Their order must match the ElementModel constructor, or
        // the URLs and flags go into the wrong fields.
        flujoCentralizadoApertura(ElementModel(
            titulo, null, null, tipoElemento, null, null, null, null,
            url_generica,
            url_nfc,
            url_software,
            url_www9,
            url_www12,
            null,
            is_www9,
            ejercicio,
            null, null, null,
            is_software,
            is_nfc,
            is_www12,
            null, null,
            is_agencia_tributaria,
            null
        ), tipoOrigen, context, isProcedures, idioma)
    }


}
