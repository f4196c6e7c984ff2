/*
 * Opens the declarations summary as a type-B element. It looks up a title for the given language,
 * builds an ElementModel with action PRESENTA_V3 and authentication flag "S", and passes it with
 * the caller's session values to openElementTypeB. As a suspend extension on AppViewModel, it must
 * be called from a coroutine. It forwards cookieIdsAdicionales under the name idsAdicionales.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

/**
 * Abre el elemento PRESENTA_V3 (resumen de declaraciones) con acceso de tipo B.
 */
internal suspend fun AppViewModel<*, *>.openResumenDeclaraciones(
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
    // The title comes from idiomaUtils keyed by idioma, so the element's label follows the
    // requested language.
    val idiomaElemento = idiomaUtils.getResumenDeclaraciones(idioma)
    // Every optional ElementModel field is null, and nifConyuge is always empty here, so any
    // spouse NIF the caller holds is never sent along this path.
    openElementTypeB(
        element = ElementModel(
            subtitulo = null, id_imagen = null, android = null, ios = null, version_min_android = null, version_max_android = null, accion1 = null, accion6 = null, accion9 = null, accion12 = null, elementos = null, ratificacion_domicilio = null, codigoServicio = null, habilitadoW12 = null, urlAyuda = null, destacar = null, habRepre = null,
            titulo = idiomaElemento,
            tipo_elemento = "B",
            accion = "PRESENTA_V3",
            habilitadoAuth = "S",
            habilitadoRef = habilitadoRef,
            ejercicio = ejercicio,
            id_elemento = idElemento,
            habilitadoClave = habilitadoClave,
            habilitadoCertificado = habilitadoCertificado
        ),
        tipoOrigen = tipoOrigen,
        context = context,
        activeUser = activeUser,
        idioma = idioma,
        nifConyuge = "",
        cookiesWww6Conyuge = cookiesWww6Conyuge,
        iv = iv, passphrase = passphrase, salt = salt, sessionId = sessionId,
        idsAdicionales = cookieIdsAdicionales
    )
}
