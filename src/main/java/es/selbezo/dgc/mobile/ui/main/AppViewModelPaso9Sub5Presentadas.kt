/*
 * Opens the processing status as a type "B" element through appViewModel.openElementTypeB, with
 * the title from getEstadoTramitacion and action code "ESTADO_TRAMITACION". The instance only
 * holds its constructor arguments. invoke builds a new ElementModel on each call and passes the
 * session, cookie, iv, passphrase and salt values on unchanged.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

/**
 * Same processing status element as AppViewModelPaso9Sub4Presentadas, except that no nifConyuge
 * is taken.
 */
internal class AppViewModelPaso9Sub5Presentadas(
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
     * Suspends, so it must be called from a coroutine. In the ElementModel every slot is null
     * except the title, "B", the action code, habilitadoRef, ejercicio, idElemento,
     * habilitadoClave, habilitadoCertificado and "S".
     */
    suspend operator fun invoke() {

        // An empty string is passed where AppViewModelPaso9Sub4Presentadas forwards
        // nifConyuge. The title comes from getEstadoTramitacion.
        appViewModel.openElementTypeB(
            ElementModel(
                appViewModel.idiomaUtils.getEstadoTramitacion(idioma),
                null, null, "B", null, null, null, null,
                "ESTADO_TRAMITACION", null, null, null, null, null, habilitadoRef, ejercicio, null, idElemento,
                null, habilitadoClave, habilitadoCertificado, null, null, null, "S", null
            ),  tipoOrigen, context,
            activeUser,
            idioma,
            "",
            cookiesWww6Conyuge, iv, passphrase, salt, sessionId, cookiesIdsAdicionales
        )
    }
}
