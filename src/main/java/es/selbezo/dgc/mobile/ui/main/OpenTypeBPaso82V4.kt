/*
 * Suspend form of the year-dependent filing entry point. It chooses PRESENTA_V5 or PRESENTA_V4
 * from ejercicio, then builds a type-B ElementModel with a localized title and the caller's
 * enablement flags. It opens that element through openElementTypeB in the caller's coroutine.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel

/**
 * Takes the same parameters in the same order as openPresentaV4Element and builds the same
 * element, but it does not wrap the call in executeUseCase.
 */
suspend fun AppViewModel<*, *>.openTypeBPaso82V4(
    ejercicio: String,
    idioma: String,
    habilitadoRef: String,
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
    // The year is compared as text: "2023" gives PRESENTA_V5, and any other value, for example
    // "2024", gives PRESENTA_V4.
    val typeDocument = if (ejercicio == "2023") "PRESENTA_V5"
    else "PRESENTA_V4"
    // The spouse NIF and spouse www6 cookies are sent as empty strings. From
    // cookiesIdsAdicionales, only its extra-ids cookie string is forwarded.
    openElementTypeB(
        element = ElementModel(
            subtitulo = null, id_imagen = null, android = null, ios = null, version_min_android = null, version_max_android = null, accion1 = null, accion6 = null, accion9 = null, accion12 = null, elementos = null, ratificacion_domicilio = null, codigoServicio = null, habilitadoW12 = null, urlAyuda = null, destacar = null, habRepre = null,
            titulo = idiomaUtils.getResumenDeclaraciones(idioma),
            tipo_elemento = "B",
            accion = typeDocument,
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
