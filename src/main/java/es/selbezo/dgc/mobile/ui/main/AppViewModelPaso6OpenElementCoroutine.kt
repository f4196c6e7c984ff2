/*
 * Opens a type "B" element in "PRESENTA_V3" mode through the view model. The exercise, element id,
 * enabled flags, session values and spouse data are passed straight through, and the element's
 * first field is the declarations-summary text for idioma.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

internal class AppViewModelPaso6OpenElementCoroutine(
    private val viewModel: AppViewModel<*, *>,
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
    private val idAdicionales: String
) {
    suspend fun execute() {
        // ElementModel is filled by position: type "B" is fourth and "PRESENTA_V3" ninth.
        // habilitadoRef, ejercicio and idElemento sit in positions fifteen, sixteen and eighteen,
        // the other two enabled flags are twentieth and twenty-first, and "S" is twenty-fifth. All
        // remaining positions are null.
        viewModel.openElementTypeB(
            ElementModel(
                viewModel.idiomaUtils.getResumenDeclaraciones(idioma),
                null,
                null,
                "B",
                null,
                null,
                null,
                null,
                "PRESENTA_V3",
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
                null
            ),
            tipoOrigen,
            context,
            activeUser,
            idioma,
            nifConyuge,
            cookiesWww6Conyuge,
            iv,
            passphrase,
            salt,
            sessionId,
            idAdicionales
        )
    }
}
