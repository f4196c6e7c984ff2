/*
 * Serializable data class whose six properties all take part in equals and hashCode.
 */
package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.UserModel
import java.io.Serializable

/**
 * cookiesIdsAdicionales is a var, so reassigning it after construction changes equality and
 * hashCode.
 */
data class RequestPresentaDeclaracionRentaModel(val ejercicio: String, val cualTitular: String, val timeSES: String, val nifConyuge: String, var cookiesIdsAdicionales: String, val activeUser: UserModel?) : Serializable {
}
