/*
 * Builds the same type "B" presentation element as the internal variant and opens it through
 * openElementTypeB. It differs in being private, taking non-null habilitado values and reading the
 * NIF from a Ref.ObjectRef holder instead of a plain string.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import kotlin.jvm.internal.Ref

private suspend fun Any.confirmacionPresentarDeclaracionV4OpenElementB(viewModel: AppViewModel<*, *>, ejercicio: String, idioma: String, habilitadoRef: String, idElementoFn: String, habilitadoClave: String, habilitadoCertificado: String, tipoOrigen: String, context: Context, userModel: UserModel, nif: Ref.ObjectRef<String>, cookiesWww6Conyuge: String, iv: String, passphrase: String, salt: String, sessionId: String, idsdicionales: String) {
    // As in the internal variant, only the exact string "2023" gives PRESENTA_V5; "2024" would
    // give PRESENTA_V4.
    val tipoDeclaracion = if (ejercicio == "2023") "PRESENTA_V5" else "PRESENTA_V4"

    // idElementoFn fills the slot that the internal variant fills with idElemento, so the argument
    // order must still match ElementModel's constructor.
    val elementB = ElementModel(
        viewModel.idiomaUtils.getResumenDeclaraciones(idioma), null, null, "B", null, null, null, null, tipoDeclaracion,
        null, null, null, null, null, habilitadoRef, ejercicio, null, idElementoFn, null, habilitadoClave,
        habilitadoCertificado, null, null, null, "S", null
    )

    // The NIF holder is read only at this call, so openElementTypeB gets whatever value the holder
    // has at that moment.
    viewModel.openElementTypeB(
        element = elementB,
        tipoOrigen = tipoOrigen,
        context = context,
        activeUser = userModel,
        idioma = idioma,
        nifConyuge = nif.element,
        cookiesWww6Conyuge = cookiesWww6Conyuge,
        iv = iv,
        passphrase = passphrase,
        salt = salt,
        sessionId = sessionId,
        idsAdicionales = idsdicionales
    )
}
