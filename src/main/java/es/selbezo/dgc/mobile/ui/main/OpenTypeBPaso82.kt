/*
 * Opens a type-B element for the fixed PRESENTA_V3 action. It builds an ElementModel whose title
 * comes from idiomaUtils for the chosen language, marks it as type B with habilitadoAuth "S", and
 * hands it to openElementTypeB together with the caller's session, crypto and extra-cookie values.
 * Unlike the year-dependent variants, ejercicio never changes the action.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel

/**
 * Must run inside a coroutine because it is suspend. ejercicio is only copied onto the element.
 * cookiesIdsAdicionales is unwrapped to its cookiesIdsAdicionales field before it is forwarded.
 */
suspend fun AppViewModel<*, *>.openTypeBPaso82(
    idioma: String,
    habilitadoRef: String,
    ejercicio: String,
    idElemento: String,
    habilitadoClave: String,
    habilitadoCertificado: String,
    tipoOrigen: String,
    context: Context,
    activeUser: UserModel,
    iv: String,
    passphrase: String,
    salt: String,
    sessionId: String,
    cookiesIdsAdicionales: ObtenerCookiesIdsAdicionalesModel
) {
    // Called directly in the caller's coroutine, not through executeUseCase. Both secondary
    // slots after idioma (spouse NIF, www6 cookies) are passed as empty strings.
    openElementTypeB(
        element = ElementModel(
            subtitulo = null, id_imagen = null, android = null, ios = null, version_min_android = null, version_max_android = null, accion1 = null, accion6 = null, accion9 = null, accion12 = null, elementos = null, ratificacion_domicilio = null, codigoServicio = null, habilitadoW12 = null, urlAyuda = null, destacar = null, habRepre = null,
            titulo = idiomaUtils.getResumenDeclaraciones(idioma),
            tipo_elemento = "B",
            accion = "PRESENTA_V3",
            habilitadoRef = habilitadoRef,
            ejercicio = ejercicio,
            id_elemento = idElemento,
            habilitadoClave = habilitadoClave,
            habilitadoCertificado = habilitadoCertificado,
            habilitadoAuth = "S"
        ),
        tipoOrigen = tipoOrigen,
        context = context,
        activeUser = activeUser,
        idioma = idioma,
        nifConyuge = "",
        cookiesWww6Conyuge = "",
        iv = iv,
        passphrase = passphrase,
        salt = salt,
        sessionId = sessionId,
        idsAdicionales = cookiesIdsAdicionales.cookiesIdsAdicionales
    )
}
