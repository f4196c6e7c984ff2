/*
 * Opens a menu element in a way chosen by its tipo_elemento code. For "A", "B", "E" and "C" it
 * first gets the Www6 cookie for the active user and reads the SGAT id cookie, then hands the many
 * session and certificate values to either checkRatificacionDomicilio or openElementTypeC. For "D"
 * it only asks the view to open the element's URL in an external browser. Any other code does
 * nothing.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.babel.easymvvm.core.state.EmaExtraData
import es.selbezo.dgc.mobile.EVENT_OPEN_URL_IN_EXTERNAL_BROWSER

/**
 * All the String and Boolean parameters are passed through unchanged to the next step; only
 * cookiesWww6 and cookiesSGATId are produced here.
 */
suspend fun AppViewModel<*, *>.flujoCentralizadoObtenerCookieWww6AndOpenElementFunction(
    element: ElementModel,
    activeUser: UserModel?,
    tipoOrigen: String,
    context: Context,
    isProcedures: Boolean,
    idioma: String,
    iv: String,
    passphrase: String,
    salt: String,
    sessionId: String,
    whiteList: String,
    blackList: String,
    cookiesWww9: String,
    cookiesWww12: String,
    idsAdicionales: String,
    jSessionId: String,
    hasCertificadoSoftware: Boolean,
    hasCertificadoNfcServicios: Boolean,
    hasCertificadoNfcWeb: Boolean,
    nifConyuge: String,
    cookiesWww6Conyuge: String,
    cookiesAppMovil: String
) {
    // Types A, B and E share one path through checkRatificacionDomicilio, which is the only one of
    // the two callees given jSessionId.
    if(element.tipo_elemento == "A" || element.tipo_elemento == "B" || element.tipo_elemento == "E") {
        // activeUser must be non-null for types A, B, E and C, or the `!!` throws here before
        // anything is sent to the view.
        val cookiesWww6 = flujoCentralizadoObtenerCookieWww6(activeUser!!)
        // An empty cookie ends the flow quietly, with no element opened and no SGAT id read.
        if (cookiesWww6.isEmpty()) return
        // Read only after a non-empty Www6 cookie is obtained, so a failed cookie fetch never
        // triggers this read.
        val cookiesSGATId = readCookiesSgatIdUsrSedeUseCase.execute(Unit)
        checkRatificacionDomicilio(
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
            cookiesSGATId,
            hasCertificadoSoftware,
            hasCertificadoNfcServicios,
            hasCertificadoNfcWeb,
            nifConyuge,
            cookiesWww6Conyuge,
            cookiesAppMovil
        )
    }
    else if(element.tipo_elemento == "C") {
        val cookiesWww6 = flujoCentralizadoObtenerCookieWww6(activeUser!!)
        if (cookiesWww6.isEmpty()) return
        val cookiesSGATId = readCookiesSgatIdUsrSedeUseCase.execute(Unit)
        // Same inputs as the A/B/E path except that jSessionId is not passed.
        openElementTypeC(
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
            cookiesSGATId,
            hasCertificadoSoftware,
            hasCertificadoNfcServicios,
            hasCertificadoNfcWeb,
            nifConyuge,
            cookiesWww6Conyuge,
            cookiesAppMovil
        )
    }
    else if(element.tipo_elemento == "D") {
        // Type D needs neither cookies nor a user, so it can run even when activeUser is null;
        // accion6 is sent as the event's extra data.
        sendSingleEvent(EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, element.accion6))
    }
}
