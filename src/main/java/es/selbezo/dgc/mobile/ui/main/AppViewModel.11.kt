package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.requests.RequestCheckRatificacionDomicilio
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    private val checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    private val readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    lateinit var idiomaUtils: IdiomaUtils

    /**
     * Opens the element directly unless it requires the fiscal address to be ratified first,
     * in which case the ratification is checked and, if pending, the ratification page is opened.
     */
    private suspend fun checkRatificacionDomicilio(
        element: ElementModel, tipoOrigen: String, context: Context, isProcedures: Boolean,
        activeUser: UserModel?, idioma: String, iv: String, passphrase: String, salt: String,
        sessionId: String, whiteList: String, blackList: String, cookiesWww6: String,
        cookiesWww9: String, cookiesWww12: String, idsAdicionales: String, jSessionId: String,
        cookiesSgatIdUsrSede: String, hasCertificadoSoftware: Boolean,
        hasCertificadoNfcServicios: Boolean, hasCertificadoNfcWeb: Boolean, nifConyuge: String,
        cookiesWww6Conyuge: String, cookiesAppMovil: String
    ) {
        // Any value other than "S", including null, skips the check and opens the element
        // directly.
        if (element.ratificacion_domicilio != "S") {
            openElement(
                element, tipoOrigen, context, isProcedures, activeUser, idioma, iv, passphrase,
                salt, sessionId, whiteList, blackList, cookiesWww6, cookiesWww9, cookiesWww12,
                idsAdicionales, jSessionId, cookiesSgatIdUsrSede, hasCertificadoSoftware,
                hasCertificadoNfcServicios, hasCertificadoNfcWeb, nifConyuge, cookiesWww6Conyuge,
                cookiesAppMovil
            )
        } else {
            try {
                val ejercicio = element.ejercicio
                // Without an ejercicio no request is made. The error is traced under accion when
                // one exists, and otherwise sent as a generic event.
                if (ejercicio.isNullOrEmpty()) {
                    if (!element.accion.isNullOrEmpty()) {
                        trazaErrorEjercicioNoRecibido(element.accion!!)
                    } else {
                        sendSingleEvent(EmaExtraData(24, "10316"))
                    }
                    return
                }
                sendSingleEvent(EmaExtraData(2))
                val request = RequestCheckRatificacionDomicilio(
                    "S", ejercicio, element.id_elemento!!, activeUser, "", "", "", "", null, false
                )
                val responseRatificacion = checkRatificacionDomicilioUseCase.execute(request)
                sendSingleEvent(EmaExtraData(3))
                // A null response throws a NullPointerException that the catch below handles.
                if (responseRatificacion!!.status == "OK") {
                    when (responseRatificacion.visible) {
                        "S" -> {
                            // The message is shown only when visible is "S". The crashlytics flag
                            // selects which event carries it.
                            if (responseRatificacion.crashlytics == "S") {
                                sendSingleEvent(EmaExtraData(12, responseRatificacion.mensaje))
                            } else {
                                sendSingleEvent(EmaExtraData(86, responseRatificacion.mensaje))
                            }
                        }
                    }
                    // Read after the check rather than using the cookiesSgatIdUsrSede argument, so
                    // the element opened below receives the value as it stands once the
                    // ratification call has run.
                    val cookiesSgatIdUsrSedeRatificacionDomicilio = readCookiesSgatIdUsrSedeUseCase.execute(Unit)
                    // A null respuesta or domicilioRatificado throws here, and the catch below
                    // reports it. Only true opens the requested element.
                    if (responseRatificacion.respuesta!!.domicilioRatificado!!) {
                        openElement(
                            element, tipoOrigen, context, isProcedures, activeUser, idioma, iv,
                            passphrase, salt, sessionId, whiteList, blackList, cookiesWww6,
                            cookiesWww9, cookiesWww12, idsAdicionales, jSessionId,
                            cookiesSgatIdUsrSedeRatificacionDomicilio, hasCertificadoSoftware,
                            hasCertificadoNfcServicios, hasCertificadoNfcWeb, nifConyuge,
                            cookiesWww6Conyuge, cookiesAppMovil
                        )
                    } else {
                        val url = responseRatificacion.respuesta!!.url
                        // A null or empty URL opens nothing and sends no event.
                        if (!url.isNullOrEmpty()) {
                        	// Builds a type "C" element whose link is the URL from the response.
                        	// It keeps the original ejercicio and id_elemento, so the opened page
                        	// refers to the same element.
                        	val elementRatifDomicilioFiscal = ElementModel(
                                idiomaUtils.getRatificarDomicilioFiscal(idioma), null, null, "C", null,
                                null, null, null, null, null, null, url, null, null, "S", ejercicio, null,
                                element.id_elemento!!, null, null, null, null, null, null, "S", null
                            )

                            openElementTypeC(
                                elementRatifDomicilioFiscal, tipoOrigen, context, isProcedures, activeUser,
                                idioma, iv, passphrase, salt, sessionId, whiteList, blackList,
                                cookiesWww6, cookiesWww9, cookiesWww12, idsAdicionales,
                                cookiesSgatIdUsrSedeRatificacionDomicilio, hasCertificadoSoftware,
                                hasCertificadoNfcServicios, hasCertificadoNfcWeb, nifConyuge,
                                cookiesWww6Conyuge, cookiesAppMovil
                            )
                        }
                    }
                } else if (responseRatificacion.status == "KO") {
                    when (responseRatificacion.codigo_error) {
                        // Errors after which the procedure has to be restarted
                        "20000", "20002", "20003" ->  {
                            var errorMessage = idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(idioma)
                            // Fills the "{0}" placeholder of the localized text with the error
                            // code.
                            errorMessage = errorMessage.replace(
                                oldValue = "{0}", newValue = responseRatificacion.codigo_error!!
                            )
                            DialogManager().getBasicDialogNotCancelable(
                                idiomaUtils.getAviso(idioma),
                                errorMessage,
                                idiomaUtils.getAceptar(idioma),
                                { dialog, _ ->
                                    dialog.dismiss()
                                    // The dialog callback is not a suspend context, so the retry
                                    // is launched through executeUseCase once the dialog has been
                                    // dismissed.
                                    executeUseCase {
                                        checkRatificacionDomicilioAction(element, idioma, tipoOrigen, context, activeUser, cookiesWww6Conyuge, iv, passphrase, salt, sessionId, idsAdicionales)
                                    }
                                },
                                null,
                                null,
                                null,
                                null,
                                context
                            ).show()
                        }
                        else -> manageStandardKoResponse(
                            responseRatificacion, AppViewModel::class.java.name
                        )
                    }
                } else {
                    // Reached for any status other than "OK" or "KO", including null.
                    manageUnknownResponse(responseRatificacion, AppViewModel::class.java.name)
                }
            } catch (mEx: Exception) {
                sendSingleEvent(EmaExtraData(3))
                sendSingleEvent(EmaExtraData(26404, mEx.message))
            }
        }
    }

}
