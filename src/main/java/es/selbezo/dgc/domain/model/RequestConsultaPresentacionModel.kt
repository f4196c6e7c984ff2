/*
 * Six strings plus a nullable user; data-class equality compares all seven fields, and
 * serialization requires any non-null user be serializable.
 */
package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.UserModel
import java.io.Serializable

data class RequestConsultaPresentacionModel (
    val ejercicio: String,
    val activeUser: UserModel?,
    val cookiesWww6Conyuge: String,
    val idDispositivo: String,
    val password_dispositivo: String,
    val nifTitular: String,
    val hashReferenciaTitular: String
) : Serializable
