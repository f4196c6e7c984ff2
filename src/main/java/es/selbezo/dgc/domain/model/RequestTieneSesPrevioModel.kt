/*
 * Data class pairing an ejercicio string with an optional active user, compared by value and
 * serializable.
 */
package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.UserModel

import java.io.Serializable

data class RequestTieneSesPrevioModel(val ejercicio: String,
                                      val activeUser: UserModel?) : Serializable
