/*
 * Rebuilds the given element as a type-B summary element whose action depends on its ejercicio. It
 * then opens that element through openElementTypeB with an empty UserModel and blank strings for
 * every spouse, cookie, crypto, session and extra-id argument.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

internal suspend fun AppViewModel<*, *>.openDomicilioRatificadoConCertificado(
    element: ElementModel,
    tipoOrigen: String,
    context: Context
) {

    // Example: ejercicio "2023" gives PRESENTA_V5, "2022" gives PRESENTA_V4, and any other value
    // gives PRESENTA_V3.
    val tipo = if(element.ejercicio == "2023") "PRESENTA_V5" else
        if(element.ejercicio == "2022") "PRESENTA_V4" else "PRESENTA_V3"

    // idioma is not a parameter of this function; it is read from the AppViewModel receiver.
    val elementModel= ElementModel(
        subtitulo = null, id_imagen = null, android = null, ios = null, version_min_android = null, version_max_android = null, accion1 = null, accion6 = null, accion9 = null, accion12 = null, elementos = null, ratificacion_domicilio = null, codigoServicio = null, habilitadoW12 = null, urlAyuda = null, destacar = null, habRepre = null,
        titulo = idiomaUtils.getResumenDeclaraciones(idioma),
        tipo_elemento = "B",
        accion = tipo,
        ejercicio = element.ejercicio,
        id_elemento = element.id_elemento,
        habilitadoRef = element.habilitadoRef,
        habilitadoClave = element.habilitadoClave,
        habilitadoCertificado = element.habilitadoCertificado,
        habilitadoAuth = "S"
    )
    openElementTypeB(
        elementModel,
        tipoOrigen,
        context,
        UserModel(),
        idioma,
        "",
        "",
        "",
        "",
        "",
        "",
        ""
    )

}
