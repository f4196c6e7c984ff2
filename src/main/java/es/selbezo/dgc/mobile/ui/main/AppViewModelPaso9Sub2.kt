package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

/** Opens the declarations summary as a type "B" element. */
internal class AppViewModelPaso9Sub2(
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
     * Suspends, so it must be called from a coroutine. The title comes from
     * getResumenDeclaraciones for the given language, and the action code is "PRESENTA_V3". An
     * empty string is passed where AppViewModelPaso9Sub4Presentadas passes nifConyuge.
     */
    suspend operator fun invoke() {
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
