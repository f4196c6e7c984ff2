/*
 * Builds a type-B declarations-summary element with the fixed action PRESENTA_V3 and opens it
 * through openElementTypeB, passing the caller's user, spouse, cookie, crypto and session values
 * straight through.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

internal suspend fun AppViewModel<*, *>.openConfirmacionPresentarDeclaracion(
    idioma:String,
    habilitadoRef:String,
    ejercicio:String,
    idElemento:String,
    habilitadoClave:String,
    habilitadoCertificado:String,
    tipoOrigen:String,
    context: Context,
    activeUser: UserModel,
    nifConyuge:String,
    cookiesWww6Conyuge:String,
    iv:String,
    passphrase:String,
    salt:String,
    sessionId:String,
    idsadicionales:String
){


    // Fixed action: it is not derived from ejercicio, unlike the domicile paths, which choose it
    // by year.
    val tipo="PRESENTA_V3"

    // Only the title, type, action, ejercicio, element id and habilitado flags are set.
    // habilitadoAuth is always "S", and every other field is explicitly null.
    val elementModel= ElementModel(
        subtitulo = null, id_imagen = null, android = null, ios = null, version_min_android = null, version_max_android = null, accion1 = null, accion6 = null, accion9 = null, accion12 = null, elementos = null, ratificacion_domicilio = null, codigoServicio = null, habilitadoW12 = null, urlAyuda = null, destacar = null, habRepre = null,
        titulo = idiomaUtils.getResumenDeclaraciones(idioma),
        tipo_elemento = "B",
        accion = tipo,
        ejercicio = ejercicio,
        id_elemento = idElemento,
        habilitadoRef = habilitadoRef,
        habilitadoClave = habilitadoClave,
        habilitadoCertificado = habilitadoCertificado,
        habilitadoAuth = "S",
    )

    openElementTypeB(elementModel,tipoOrigen,context,activeUser,idioma, nifConyuge, cookiesWww6Conyuge,iv,passphrase,salt,sessionId,idsadicionales)


}
