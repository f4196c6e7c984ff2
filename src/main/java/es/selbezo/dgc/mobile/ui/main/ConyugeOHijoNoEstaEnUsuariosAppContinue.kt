/*
 * Continues with nifConyugeOHijo by passing every argument on to paso8_2, with the fixed action
 * "SEGUIR_PASO_10_4_1". conyugeOHijoNoEstaEnUsuariosAppFlow makes the same call from its PIN
 * button, so the two calls must stay identical.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel

/**
 * nifConyugeOHijo is passed as nifConyuge and idsAdicionales as idadicionales, because paso8_2
 * uses those parameter names.
 */
internal suspend fun AppViewModel<*, *>.conyugeOHijoNoEstaEnUsuariosAppContinue(
    idioma: String,
    activeUser: UserModel,
    nifConyugeOHijo: String,
    idsAdicionales: String,
    ejercicio: String,
    idElemento: String,
    cualTitular: Int,
    timeSES: String,
    declaraciones: List<DeclaracionModel>,
    context: Context,
    declaracion: DeclaracionModel,
    habilitadoClave: String,
    habilitadoCertificado: String,
    habilitadoRef: String,
    payType: String,
    iv: String,
    passphrase: String,
    salt: String,
    sessionId: String
) {
    // The paso8_2 tipoOrigen argument is always empty here.
    paso8_2(
        idioma = idioma,
        activeUser = activeUser,
        nifConyuge = nifConyugeOHijo,
        idadicionales = idsAdicionales,
        ejercicio = ejercicio,
        idElemento = idElemento,
        tipoOrigen = "",
        accion = "SEGUIR_PASO_10_4_1",
        cualTitular = cualTitular,
        timeSES = timeSES,
        declaraciones = declaraciones,
        context = context,
        declaracion = declaracion,
        habilitadoClave = habilitadoClave,
        habilitadoCertificado = habilitadoCertificado,
        habilitadoRef = habilitadoRef,
        payType = payType,
        iv = iv,
        passphrase = passphrase,
        salt = salt,
        sessionId = sessionId
    )
}
