/*
 * Builds a type "B" declaration-summary element for one child and opens it through the view model
 * with the captured NIF, cookies, iv, passphrase, salt and session id. Its body matches
 * Paso9V5RatHijo12Action, but here viewModel comes first in the constructor.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

/** Abre la presentación V4/V5 del hijo como elemento de tipo B. */
class Paso9V5RatHijo14Action(
    private val viewModel: AppViewModel<*, *>,
    private val ejercicio: String,
    private val idioma: String,
    private val habilitadoRef: String,
    private val idElemento: String,
    private val habilitadoClave: String,
    private val habilitadoCertificado: String,
    private val tipoOrigen: String,
    private val context: Context,
    private val activeUser: UserModel,
    private val nifHijo: String,
    private val cookiesWww6Conyuge: String,
    private val iv: String,
    private val passphrase: String,
    private val salt: String,
    private val sessionId: String,
    private val idAdicionales: String
) {
    /**
     * This is a suspending function; run it from a coroutine.
     */
    suspend fun run() {
        // Only the exact value "2023" yields PRESENTA_V5. For example, "2021" or "2024" yields
        // PRESENTA_V4.
        val codigoServicio = if (ejercicio == "2023") "PRESENTA_V5" else "PRESENTA_V4"
        val resumenDeclaraciones = viewModel.idiomaUtils.getResumenDeclaraciones(idioma)
        // The ninth positional argument carries the service code chosen above; the remaining slots
        // repeat the captured references.
        val elementModel = ElementModel(
            resumenDeclaraciones, null, null, "B", null, null, null, null, codigoServicio,
            null, null, null, null, null, habilitadoRef, ejercicio, null, idElemento, null, habilitadoClave,
            habilitadoCertificado, null, null, null, "S", null
        )
        viewModel.openElementTypeB(
            elementModel, tipoOrigen, context, activeUser, idioma,
            nifHijo, cookiesWww6Conyuge, iv, passphrase, salt, sessionId, idAdicionales
        )
    }
}
