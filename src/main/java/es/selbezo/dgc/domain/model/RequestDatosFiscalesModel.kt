/*
 * Data class pairing the idi and ejf strings with a nullable UserModel.
 */
package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.UserModel

import java.io.Serializable

data class RequestDatosFiscalesModel(val idi: String, val ejf: String, val activeUser: UserModel?): Serializable
