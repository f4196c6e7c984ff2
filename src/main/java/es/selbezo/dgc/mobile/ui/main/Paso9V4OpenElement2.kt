/*
 * Opens a presentation element titled by idiomaUtils.getResumenDeclaraciones through
 * openElementTypeB, as a suspend extension on AppViewModel. Only the element name depends on
 * input: ejercicio chooses between "PRESENTA_V5" and "PRESENTA_V4". The other fixed slots ("B",
 * "S") sit in the same positions as in paso9V4AccederPresentadas.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

/**
 * ejercicio comes before idioma here, the reverse of paso9V4AccederPresentadas. Both are Strings,
 * so a swapped call compiles without error.
 */
suspend fun AppViewModel<*, *>.paso9V4OpenElement2(
        ejercicio: String,
        idioma: String,
        habilitadoRef: String,
        idElemento: String,
        habilitadoClave: String,
        habilitadoCertificado: String,
        tipoOrigen: String,
        context: Context,
        activeUser: UserModel,
        cookiesWww6Conyuge: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
        cookiesIdsAdicionales: String) {
    // The year test is an exact string match. "2023" gives "PRESENTA_V5", while "2022" or " 2023"
    // with a leading space gives "PRESENTA_V4". An empty string goes where
    // paso9V4AccederPresentadas passes nifConyuge.element.
    openElementTypeB(
            ElementModel(
                    idiomaUtils.getResumenDeclaraciones(idioma),
                    null,
                    null,
                    "B",
                    null,
                    null,
                    null,
                    null,
                    // The 2023 exercise uses the V5 presentation element
                    if (ejercicio == "2023") "PRESENTA_V5" else "PRESENTA_V4",
                    null,
                    null,
                    null,
                    null,
                    null,
                    habilitadoRef,
                    ejercicio,
                    null,
                    idElemento,
                    null,
                    habilitadoClave,
                    habilitadoCertificado,
                    null,
                    null,
                    null,
                    "S",
                    null),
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
            cookiesIdsAdicionales)
}
