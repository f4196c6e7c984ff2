/*
 * Opens the tramitación-status page: idiomaUtils gives the URL for the chosen language, which is
 * packed into a type "B" ElementModel and handed to openElementTypeB with the session and cookie
 * values.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

/**
 * This is a suspend function, so it must run inside a coroutine. Unlike
 * accederPresentadasNifConyugeLambda, it always sends an empty spouse NIF.
 */
suspend fun AppViewModel<*, *>.accederPresentadasEstadoLambda(
    idioma: String,
    habilitadoRef: String,
    ejercicio: String,
    idElemento: String,
    habilitadoClave: String,
    habilitadoCertificado: String,
    tipoOrigen: String,
    context: Context,
    activeUser: UserModel,
    cookiesWww6Conyuge: String,
    iv: String,
    passphrase: String,
    salt: String,
    sessionId: String,
    cookieIdsAdicionales: String
) {
    val urlConsultaPresentadas = idiomaUtils.getEstadoTramitacion(idioma)

    // ElementModel is filled by position, so this order decides which field gets the URL, "B",
    // ESTADO_TRAMITACION, "S" and the habilitado values.
    val elementModel = ElementModel(
        urlConsultaPresentadas,
        null,
        null,
        "B",
        null,
        null,
        null,
        null,
        "ESTADO_TRAMITACION",
        null,
        null,
        null,
        null,
        null,
        habilitadoRef,
        ejercicio,
        null,
        idElemento,
        null,
        habilitadoClave,
        habilitadoCertificado,
        null,
        null,
        null,
        "S",
        null
    )

    // cookieIdsAdicionales is passed on under the name idsAdicionales.
    openElementTypeB(
        element = elementModel,
        tipoOrigen = tipoOrigen,
        context = context,
        activeUser = activeUser,
        idioma = idioma,
        nifConyuge = "",
        cookiesWww6Conyuge = cookiesWww6Conyuge,
        iv = iv,
        passphrase = passphrase,
        salt = salt,
        sessionId = sessionId,
        idsAdicionales = cookieIdsAdicionales
    )
}
