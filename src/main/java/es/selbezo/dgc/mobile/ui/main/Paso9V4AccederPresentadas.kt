/*
 * Opens the "ESTADO_TRAMITACION" element for a declaration as a suspend extension on AppViewModel.
 * Paso9V4DeclaracionCallback calls it from its presented-declarations button inside
 * executeUseCase. It builds a type "B" ElementModel from the passed-in values and hands it, with
 * the remaining request values, to openElementTypeB.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

import kotlin.jvm.internal.Ref

/**
 * nifConyuge is taken as the Ref.ObjectRef holder rather than its value, so the string is read
 * only when this function runs, not when the callback was built.
 */
suspend fun AppViewModel<*, *>.paso9V4AccederPresentadas(
        idioma: String,
        habilitadoRef: String,
        ejercicio: String,
        idElemento: String,
        habilitadoClave: String,
        habilitadoCertificado: String,
        tipoOrigen: String,
        context: Context,
        activeUser: UserModel,
        nifConyuge: Ref.ObjectRef<String>,
        cookiesWww6Conyuge: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
        cookiesIdsAdicionales: String) {
    // The title comes from idiomaUtils.getEstadoTramitacion for the given idioma. The other slots
    // match those filled by Paso9DeclaracionCallback, except that nifConyuge.element goes where
    // that class sends an empty string.
    openElementTypeB(
            ElementModel(
                    idiomaUtils.getEstadoTramitacion(idioma),
                    null,
                    null,
                    "B",
                    null,
                    null,
                    null,
                    null,
                    "ESTADO_TRAMITACION",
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
            nifConyuge.element,
            cookiesWww6Conyuge,
            iv,
            passphrase,
            salt,
            sessionId,
            cookiesIdsAdicionales)
}
