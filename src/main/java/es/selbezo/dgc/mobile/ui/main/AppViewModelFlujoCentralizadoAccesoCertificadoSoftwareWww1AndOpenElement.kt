/*
 * Opens an element after a software-certificate access step on an AppViewModel. Elements of type
 * "D" skip that step and are sent straight to the external browser with their accion1 URL. For
 * every other type the function suspends in flujoCentralizadoAccesoCertificadoSoftwareWww1 and
 * continues only when that call returns non-null. After that, types "A", "B" and "E" go through
 * flujoCentralizadoApertura with just five arguments, and all other types pass the full session,
 * cookie and crypto set to openElement.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.babel.easymvvm.core.state.EmaExtraData
import es.selbezo.dgc.mobile.EVENT_OPEN_URL_IN_EXTERNAL_BROWSER

suspend fun AppViewModel<*, *>.flujoCentralizadoAccesoCertificadoSoftwareWww1AndOpenElementFunction(
    element: ElementModel,
    tipoOrigen: String,
    context: Context,
    isProcedures: Boolean,
    idioma: String,
    activeUser: UserModel,
    iv: String,
    passphrase: String,
    salt: String,
    sessionId: String,
    whiteList: String,
    blackList: String,
    cookiesWww6: String,
    cookiesWww9: String,
    cookiesWww12: String,
    idsAdicionales: String,
    jSessionId: String,
    cookiesSgatIdUsrSede: String,
    nifConyuge: String,
    cookiesWww6Conyuge: String,
    cookiesAppMovil: String
) {
    // Type "D" is checked before the access step, so such elements never trigger it.
    if (element.tipo_elemento == "D") {
        sendSingleEvent(EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, element.accion1))
    } else {
        val certificado = flujoCentralizadoAccesoCertificadoSoftwareWww1()
        // A null access result ends the function silently, with no event sent and nothing opened.
        certificado?.let {
            when (element.tipo_elemento) {
                "A", "B", "E" -> {
                    flujoCentralizadoApertura(element, tipoOrigen, context, isProcedures, idioma)
                }
                else -> {
                    // Of the three positional Booleans, this path passes true only in the first,
                    // while the DNIe variant passes true only in the third.
                    openElement(
                        element,
                        tipoOrigen,
                        context,
                        isProcedures,
                        activeUser,
                        idioma,
                        iv,
                        passphrase,
                        salt,
                        sessionId,
                        whiteList,
                        blackList,
                        cookiesWww6,
                        cookiesWww9,
                        cookiesWww12,
                        idsAdicionales,
                        jSessionId,
                        cookiesSgatIdUsrSede,
                        true,
                        false,
                        false,
                        nifConyuge,
                        cookiesWww6Conyuge,
                        cookiesAppMovil
                    )
                }
            }
        }
    }
}
