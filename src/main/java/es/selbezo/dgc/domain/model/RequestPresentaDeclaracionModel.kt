/*
 * Data class holding seven request values, giving value equality, copy and Java serialization.
 */
package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.UserModel
import java.io.Serializable

/**
 * activeUser alone may be null.
 */
data class RequestPresentaDeclaracionModel(val ejercicio: String, val modalidad: String, val timeSES: String, val nifConyuge: String, val hash: String, val activeUser: UserModel?, val cookiesWww6Conyuge: String) : Serializable {
}
