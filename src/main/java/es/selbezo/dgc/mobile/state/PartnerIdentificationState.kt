/*
 * Holds a screen's state as one immutable value: the active user, many string fields that default
 * to empty, and an isWww6Domain flag that defaults to false.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Updates go through copy(), which builds a new state. Java serialization of this state also needs
 * UserModel to be serializable.
 */
data class PartnerIdentificationState(
    val activeUser: UserModel = UserModel(),
    val nifConyuge: String = "",
    val ejercicio: String = "",
    val idElemento: String = "",
    val idiomaApp: String = "",
    val cookiesServicioWww6: String = "",
    val cookiesServicioWww9: String = "",
    val cookiesServicioWww12: String = "",
    val isWww6Domain: Boolean = false,
    val nifServicio: String = "",
    val datoContrasteServicio: String = "",
    val tipoAutenticacionServicio: String = "",
    val title: String = ""
) : EmaBaseState, Serializable {
}
