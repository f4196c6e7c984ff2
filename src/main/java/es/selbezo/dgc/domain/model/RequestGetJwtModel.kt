/*
 * Holds two immutable strings, id_dispositivo and password_dispositivo, in a Serializable holder.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestGetJwtModel(val id_dispositivo: String,
                         val password_dispositivo: String): Serializable
