/*
 * Converts the given element into a type-B summary element with a year-dependent action and opens
 * it through openElementTypeB for the active user. It forwards the cookies, crypto values, session
 * id and extra ids, while the spouse NIF is passed blank.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

internal suspend fun AppViewModel<*, *>.openRatificacionDomicilio(
    element: ElementModel,
    idioma: String,
    tipoOrigen: String,
    context: Context,
    activeUser: UserModel,
    cookiesWww6Conyuge: String,
    iv: String,
    passphrase: String,
    salt: String,
    sessionId: String,
    idsAdicionales: String
) {


    // Same year mapping as the certificate path: "2023" maps to V5, "2022" to V4, and anything
    // else to V3. The check is exact string equality.
    val tipo = if (element.ejercicio == "2023") "PRESENTA_V5" else
        if (element.ejercicio == "2022") "PRESENTA_V4" else "PRESENTA_V3"

    // Only the identifying and habilitado fields are copied from element; all of its other fields
    // are replaced by null.
    val elementModel = ElementModel(
        subtitulo = null, id_imagen = null, android = null, ios = null, version_min_android = null, version_max_android = null, accion1 = null, accion6 = null, accion9 = null, accion12 = null, elementos = null, ratificacion_domicilio = null, codigoServicio = null, habilitadoW12 = null, urlAyuda = null, destacar = null, habRepre = null,
        titulo = idiomaUtils.getResumenDeclaraciones(idioma),
        tipo_elemento = "B",
        accion = tipo,
        ejercicio = element.ejercicio,
        id_elemento = element.id_elemento,
        habilitadoRef = element.habilitadoRef,
        habilitadoClave = element.habilitadoClave,
        habilitadoCertificado = element.habilitadoCertificado,
        habilitadoAuth = "S",
    )

    // The sixth argument, nifConyuge, is always empty here.
    openElementTypeB(
        elementModel,
        tipoOrigen,
        context,
        activeUser,
        idioma,
        "",
        cookiesWww6Conyuge,
        iv,
        passphrase,
        salt,
        sessionId,
        idsAdicionales
    )

}
