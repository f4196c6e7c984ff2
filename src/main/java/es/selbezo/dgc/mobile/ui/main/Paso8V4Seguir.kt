/*
 * Moves the V4 flow on to paso8_2V4 and passes the caller's data unchanged. It adds the fixed step
 * "SEGUIR_PASO_6", a zero, empty strings, an empty declaration list and a new DeclaracionModel.
 * Nothing else is done before the call.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel

/*
   PASO 8 V4  - Seguir al proximo paso
*/
internal suspend fun AppViewModel<*, *>.paso8V4Seguir(
    idioma: String?,
    activeUser: UserModel?,
    nifConyuge: String?,
    idadicionales: String?,
    ejercicio: String?,
    idElemento: String?,
    tipoOrigen: String?,
    context: Context?,
    habilitadoClave: String?,
    habilitadoCertificado: String?,
    habilitadoRef: String?,
    iv: String?,
    passphrase: String?,
    salt: String?,
    sessionId: String?
) {
    // A new empty list and a default declaration are created on each call, so no results from an
    // earlier call carry over.
    val iRentasV4Servicios = ArrayList<DeclaracionModel>()
    val declaracion = DeclaracionModel()
    paso8_2V4(
        idioma,
        activeUser,
        nifConyuge,
        idadicionales,
        ejercicio,
        idElemento,
        tipoOrigen,
        "SEGUIR_PASO_6",
        0,
        "",
        iRentasV4Servicios,
        context,
        declaracion,
        habilitadoClave,
        habilitadoCertificado,
        habilitadoRef,
        "",
        iv,
        passphrase,
        salt,
        sessionId
    )
}
