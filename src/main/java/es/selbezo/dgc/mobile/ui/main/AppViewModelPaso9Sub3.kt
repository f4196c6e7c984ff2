/*
 * Opens the declarations summary as a type "B" element by building an ElementModel with action
 * code "PRESENTA_V3" and handing it to appViewModel.openElementTypeB, together with the session
 * and cookie values. The constructor only stores its arguments and invoke reads them without
 * changing them, so invoking an instance again repeats the same call.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

internal class AppViewModelPaso9Sub3(
    private val appViewModel: AppViewModel<*, *>,
    private val idioma: String,
    private val habilitadoRef: String?,
    private val ejercicio: String,
    private val idElemento: String,
    private val habilitadoClave: String?,
    private val habilitadoCertificado: String?,
    private val tipoOrigen: String,
    private val context: Context,
    private val activeUser: UserModel,
    private val cookiesWww6Conyuge: String,
    private val iv: String,
    private val passphrase: String,
    private val salt: String,
    private val sessionId: String,
    private val cookiesIdsAdicionales: String,
) {
    /**
     * Suspends, so the caller must be in a coroutine, such as an executeUseCase block like the one
     * AppViewModelPaso9Sub4 uses for its own use case.
     */
    suspend operator fun invoke() {

        // An empty string goes in the argument slot that AppViewModelPaso9Sub4Presentadas fills
        // with nifConyuge.
        appViewModel.openElementTypeB(
            ElementModel(
                appViewModel.idiomaUtils.getResumenDeclaraciones(idioma),
                null, null, "B", null, null, null, null,
                "PRESENTA_V3", null, null, null, null, null, habilitadoRef, ejercicio, null, idElemento, null,
                habilitadoClave, habilitadoCertificado, null, null, null, "S", null
            ),  tipoOrigen, context,
            activeUser,
            idioma,
            "",
            cookiesWww6Conyuge, iv, passphrase, salt, sessionId, cookiesIdsAdicionales
        )
    }
}
