/*
 * Serializable data class of six request values; only activeUser may be null, and copy() derives
 * variants.
 */
package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.UserModel
import java.io.Serializable

data class RequestPrevisualizaDeclaracionModel(val ejercicio: String, val modalidad: String, val timeSES: String, val ruta: String, val activeUser: UserModel?, val cookiesWww6Conyuge: String) : Serializable {
}
