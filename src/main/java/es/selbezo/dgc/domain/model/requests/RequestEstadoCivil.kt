/*
 * Pairs device credentials and an ejercicio with an optional active user.
 */
package es.selbezo.dgc.domain.model.requests

import es.selbezo.dgc.domain.entities.UserModel
import java.io.Serializable

/**
 * When activeUser is set, UserModel must itself be Serializable or Java serialization throws.
 */
data class RequestEstadoCivil(
    val ejercicio: String,
    val id_dispositivo: String,
    val password_dispositivo: String,
    val activeUser: UserModel?
) :
    Serializable
