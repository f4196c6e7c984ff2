package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

/**
 * Builds a type "B" summary element with consultaCertificado "S" and forwards the spouse NIF and
 * session values as given.
 */
internal suspend fun AppViewModel.openConfirmacionPresentarDeclaracionConyuge(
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


    // Fixed to PRESENTA_V3 whatever ejercicio holds, unlike the year-based openers.
    val tipo="PRESENTA_V3"

    val elementModel= ElementModel(
        titulo = idiomaUtils.getResumenDeclaraciones(idioma),
        tipoElemento = "B",
        tipoDeclaracion = tipo,
        ejercicio = ejercicio,
        id_elemento = idElemento,
        habilitadoRef = habilitadoRef,
        habilitadoClave = habilitadoClave,
        habilitadoCertificado = habilitadoCertificado,
        consultaCertificado = "S",
    )

    openElementTypeB(elementModel, tipoOrigen, context, activeUser, idioma, nifConyuge, cookiesWww6Conyuge, iv, passphrase, salt, sessionId, idsadicionales)


}
