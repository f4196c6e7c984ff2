package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Desafío www6
 *
 * @property activeUser User
 * @property element element
 */
data class DesafioWww6State(
    val activeUser: UserModel? = UserModel(),
    val nifServicio: String = "",
    val cookiesServicioWww6: String = "",
    val cookiesServicioWww9: String = "",
    val cookiesServicioWww12: String = "",
    val nif: String = "",
    val codigo: String = "",
    val pin: String = "",
    val mostrarReenvioSms: Boolean = false,
    val enviarSmsSeHaPulsado: Boolean = false,
    val idiomaApp: String = "",
    val element: ElementModel? = null,
    val sessionId: String = "",
    val passphrase: String = "",
    val iv: String = "",
    val salt: String = "",
    val openUrlExternalBrowser: Boolean = false,
    val activadoAppClave: Boolean? = false
) : EmaBaseState, Serializable
