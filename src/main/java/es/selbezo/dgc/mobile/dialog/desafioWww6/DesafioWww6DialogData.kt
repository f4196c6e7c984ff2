/*
 * Bundles a dialog's state into one immutable value, so changes are made by copying it with new
 * field values rather than by mutating it.
 */
package es.selbezo.dgc.mobile.dialog.desafioWww6

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

/**
 * Every field except tipoOrigen has a default, so callers must pass at least tipoOrigen;
 * activeUser defaults to a new UserModel, while element defaults to null.
 */
data class DesafioWww6DialogData(
    val nif: String = "",
    val accept: String = "",
    val enviarSmsSeHaPulsado: Boolean = false,
    val pin: String = "",
    val mostrarSmsButton: Boolean = false,
    val codigo: String = "",
    val cookiesServicioWww6: String = "",
    val cookiesServicioWww9: String = "",
    val cookiesServicioWww12: String = "",
    val activadoAppClave: Boolean? = false,
    val sessionId: String = "",
    val passphrase: String = "",
    val iv: String = "",
    val salt: String = "",
    val modelo: String? = "",
    val idiomaApp: String = "",
    val element: ElementModel? = null,
    val activeUser: UserModel? = UserModel(),
    val nifServicio: String = "",
    val openUrlExternalBrowser: Boolean = false,
    val usuarioActivo: Boolean = false,
    val tipoOrigen: String,
    val noLlamarAviewModel: Boolean = false,
    val conyuge : Boolean = false
)
