/*
 * Data class of four strings and a nullable UserModel; the generated equals and copy cover all
 * five fields.
 */
package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.UserModel

import java.io.Serializable

data class RequestDatosFiscalesConyugeOhijoModel(val idi: String, val ejf: String, val activeUser: UserModel?, val nifConyugeOHijo : String, val timeSES : String): Serializable
