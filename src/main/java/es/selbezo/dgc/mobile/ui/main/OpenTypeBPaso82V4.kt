package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel

/**
 * Suspending twin of openPresentaV4Element. It runs in the caller's coroutine rather than through
 * executeUseCase.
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
    // Only "2023" maps to PRESENTA_V5. Any other ejercicio, even a newer year such as "2024",
    // falls back to PRESENTA_V4.
    val typeDocument = if (ejercicio == "2023") "PRESENTA_V5"
    else "PRESENTA_V4"
    openElementTypeB(
        element = ElementModel(
            idDocumento = idiomaUtils.getResumenDeclaraciones(idioma),
            nombre = "B",
            tipo = typeDocument,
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
