/*
 * Data class of two strings and a nullable activeUser; the generated equals compares all three.
 */
package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.UserModel

import java.io.Serializable

data class RequestDeclaracionesAnterioresModel(val version_compilation: String, val ejercicio: String, val activeUser: UserModel?):Serializable
