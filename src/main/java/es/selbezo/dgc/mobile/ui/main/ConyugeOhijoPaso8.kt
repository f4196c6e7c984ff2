/*
 * Continues the flow for nifConyugeOHijo by forwarding its arguments to paso8_2V4. It takes the
 * same path as the clave-PIN callback in conyugeOhijoDialog, but without showing any dialog.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel

suspend fun AppViewModel<*, *>.conyugeOhijoPaso8(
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
    iv : String,
    passphrase : String,
    salt : String,
    sessionId: String
) {
    // The empty string and "SEGUIR_PASO_10_4_1" are fixed here, the same values the dialog
    // callback passes, so both entry points reach paso8_2V4 in the same way.
    paso8_2V4(
        idioma,
        activeUser,
        nifConyugeOHijo,
        idsAdicionales,
        ejercicio,
        idElemento,
        "",
        "SEGUIR_PASO_10_4_1",
        cualTitular,
        timeSES,
        declaraciones,
        context,
        declaracion,
        habilitadoClave,
        habilitadoCertificado,
        habilitadoRef,
        payType,
        iv,
        passphrase,
        salt,
        sessionId
    )
}
