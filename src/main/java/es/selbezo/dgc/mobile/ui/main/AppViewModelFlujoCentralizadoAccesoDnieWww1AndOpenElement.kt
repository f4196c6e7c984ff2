/*
 * Follows the same dispatch as the software-certificate variant, but the access step is
 * flujoCentralizadoAccesoDnieWww1, which takes an integer code chosen from the element type. Type
 * "D" still bypasses access and goes to the external browser via accion1. After a non-null access
 * result, "A", "B" and "E" go to flujoCentralizadoApertura and everything else goes to openElement
 * with the full parameter set.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.babel.easymvvm.core.state.EmaExtraData
import es.selbezo.dgc.mobile.EVENT_OPEN_URL_IN_EXTERNAL_BROWSER

suspend fun AppViewModel<*, *>.flujoCentralizadoAccesoDnieWww1AndOpenElementFunction(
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
    if (element.tipo_elemento == "D") {
        sendSingleEvent(EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, element.accion1))
    } else {
        // The grouping matches the branch below: "A", "B" and "E" get 12353, and any other type,
        // for example "C", gets 12354. The code passed to the access call therefore always matches
        // the opening path taken after it.
        val tipoCertificado = when (element.tipo_elemento) {
            "A", "B", "E" -> 12353
            else -> 12354
        }
        val certificado = flujoCentralizadoAccesoDnieWww1(tipoCertificado)
        // When access returns null, the function ends with nothing opened or sent.
        certificado?.let {
            when (element.tipo_elemento) {
                "A", "B", "E" -> {
                    flujoCentralizadoApertura(element, tipoOrigen, context, isProcedures, idioma)
                }
                else -> {
                    // Here the third positional Boolean is true and the first is false, the
                    // reverse of the software-certificate variant.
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
                        false,
                        false,
                        true,
                        nifConyuge,
                        cookiesWww6Conyuge,
                        cookiesAppMovil
                    )
                }
            }
        }
    }
}
