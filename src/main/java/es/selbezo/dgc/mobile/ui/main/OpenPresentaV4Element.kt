/*
 * Opens a type-B declaration-filing element from the view model. Inside executeUseCase it picks
 * the action name from the tax year, builds an ElementModel that sets only the needed fields, and
 * passes it to openElementTypeB with the user, session and crypto values.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel

fun AppViewModel<*, *>.openPresentaV4Element(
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
    // Unlike openTypeBPaso82V4, this entry point is not suspend, so the work runs inside
    // executeUseCase's block.
    executeUseCase {
        // Only the exact string "2023" selects PRESENTA_V5, while any other year, such as "2022"
        // or "2024", selects PRESENTA_V4.
        val typeDoc =
            if (ejercicio == "2023") "PRESENTA_V5" else "PRESENTA_V4"
        // Arguments here are positional and follow the order of the named calls below. The two
        // empty strings after idioma fill the spouse NIF and spouse www6 cookie slots.
        openElementTypeB(
            ElementModel(
                idiomaUtils.getResumenDeclaraciones(idioma),
                subtitulo = null, id_imagen = null, android = null, ios = null, version_min_android = null, version_max_android = null, accion1 = null, accion6 = null, accion9 = null, accion12 = null, elementos = null, ratificacion_domicilio = null, codigoServicio = null, habilitadoW12 = null, urlAyuda = null, destacar = null, habRepre = null,
                tipo_elemento = "B",
                accion = typeDoc,
                habilitadoRef = habilitadoRef,
                ejercicio = ejercicio,
                id_elemento = idElemento,
                habilitadoClave = habilitadoClave,
                habilitadoCertificado = habilitadoCertificado,
                habilitadoAuth = "S"
            ),
            tipoOrigen,
            context,
            activeUser,
            idioma,
            "",
            "",
            iv,
            passphrase,
            salt,
            sessionId,
            cookiesIdsAdicionales.cookiesIdsAdicionales
        )
    }
}
