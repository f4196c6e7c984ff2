/*
 * Passes every caller-supplied argument unchanged to the view model's paso8_2 and fills the other
 * slots with fixed values. Because this is a suspend function, it must be called from a coroutine,
 * and it returns only after paso8_2 has finished.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel

/**
 * Sigue el paso 8 llamando a paso8_2 con una lista de declaraciones vacia y una declaracion por defecto
 */
suspend fun pasoOchoDos(
    model: AppViewModel<*, *>,
    idioma: String,
    activeUser: UserModel?,
    nifConyuge: String,
    idadicionales: String,
    ejercicio: String,
    idElemento: String,
    tipoOrigen: String,
    context: Context,
    habilitadoClave: String?,
    habilitadoCertificado: String?,
    habilitadoRef: String?,
    iv: String,
    passphrase: String,
    salt: String,
    sessionId: String
) {
    // The fixed arguments are the tag "SEGUIR_PASO_6", the value 0, an empty string, a new mutable
    // list, a new DeclaracionModel and one more empty string after habilitadoRef. These are the
    // same values both dialog callbacks pass.
    model.paso8_2(
        idioma, activeUser, nifConyuge, idadicionales, ejercicio, idElemento, tipoOrigen, "SEGUIR_PASO_6",
        0, "", mutableListOf(), context, DeclaracionModel(), habilitadoClave, habilitadoCertificado,
        habilitadoRef, "", iv, passphrase, salt, sessionId)
}
