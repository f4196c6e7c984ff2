/*
 * Opens the processing status as a type "B" element, titled by getEstadoTramitacion and with
 * action code "ESTADO_TRAMITACION", and passes the spouse NIF and session values to
 * appViewModel.openElementTypeB. AppViewModelPaso9Sub4 creates an instance when the presented
 * declarations button is clicked and runs invoke inside executeUseCase.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel


internal class AppViewModelPaso9Sub4Presentadas(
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
    private val nifConyuge: String,
    private val cookiesWww6Conyuge: String,
    private val iv: String,
    private val passphrase: String,
    private val salt: String,
    private val sessionId: String,
    private val cookiesIdsAdicionales: String,
) {
    /**
     * Must run in a coroutine. Apart from nifConyuge, the element and arguments match
     * AppViewModelPaso9Sub5Presentadas, which passes an empty string in that slot instead.
     */
    suspend operator fun invoke() {

        // The spouse NIF goes in the nifConyuge slot of the element.
        appViewModel.openElementTypeB(
            ElementModel(
                appViewModel.idiomaUtils.getEstadoTramitacion(idioma),
                null, null, "B", null, null, null, null,
                "ESTADO_TRAMITACION", null, null, null, null, null, habilitadoRef, ejercicio, null, idElemento,
                null, habilitadoClave, habilitadoCertificado, null, null, null, "S", null
            ),  tipoOrigen, context,
            activeUser,
            idioma,
            nifConyuge,
            cookiesWww6Conyuge, iv, passphrase, salt, sessionId, cookiesIdsAdicionales
        )
    }

}
