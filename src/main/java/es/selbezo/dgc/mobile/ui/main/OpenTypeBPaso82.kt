package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel

/**
 * Always opens the element as "PRESENTA_V3" whatever the ejercicio, unlike the V4 variants, which
 * pick V4 or V5 by year.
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
    // language slots are passed as empty strings.
    openElementTypeB(
        element = ElementModel(
            idDocumento = idiomaUtils.getResumenDeclaraciones(idioma),
            nombre = "B",
            tipo = "PRESENTA_V3",
            refHabilitado = habilitadoRef,
            ejercicio = ejercicio,
            idElemento = idElemento,
            refClave = habilitadoClave,
            refCertificado = habilitadoCertificado,
            disponible = "S"
        ),
        tipoOrigen = tipoOrigen,
        context = context,
        usuario = activeUser,
        idioma = idioma,
        idioma1 = "",
        idioma2 = "",
        iv = iv,
        passphrase = passphrase,
        salt = salt,
        sesion = sessionId,
        cookies = cookiesIdsAdicionales.cookiesIdsAdicionales
    )
}
