/*
 * Holds one screen-state snapshot as an immutable data class: device identity and password,
 * cookies for three services, session and encryption inputs, a user list and two navigation flags;
 * it implements EmaBaseState and Serializable.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Every field has a default, so DesafioWww12State() gives a start state where activeUser is a new
 * UserModel, not null. copy() is shallow, so copies share one userList instance.
 */
data class DesafioWww12State(
    val activeUser: UserModel? = UserModel(),
    val titular: UserWithReferenceModel? = null,
    val idDispositivo: String = "",
    val passwordDispositivo: String = "",
    val nifServicio: String = "",
    val cookiesServicioWww6: String = "",
    val cookiesServicioWww9: String = "",
    val cookiesServicioWww12: String = "",
    val nif: String = "",
    val nifDate: String = "",
    val nifSupport: String = "",
    val idiomaApp: String = "",
    val element: ElementModel? = null,
    val sessionId: String = "",
    val passphrase: String = "",
    val iv: String = "",
    val salt: String = "",
    val userList: MutableList<UserModel> = mutableListOf(),
    val continueToDesafioWww6: Boolean = false,
    val url: String = "",
    val openUrlExternalBrowser: Boolean = false,
) : EmaBaseState, Serializable
