/*
 * Closes the spouse-options dialog and then runs the same paso8_2V4 call as paso8V4Seguir. It uses
 * step "SEGUIR_PASO_6", zero, empty strings, an empty list and a new DeclaracionModel. The dialog
 * is dismissed first, so identificarConyugeOptionsDialogFragment must already exist when this
 * runs.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel

/*
   PASO 8 V5  - Clave Movil
*/
internal suspend fun AppViewModel<*, *>.paso8V5ClaveMovil(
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
    // Se cierra el dialogo preguntando si es el conyuge o no
    identificarConyugeOptionsDialogFragment.dismiss()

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
