package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.UserModel
import java.io.Serializable

/**
 * Request data for consultaBorrador
 */
data class RequestConsultaBorradorModel(
    val ejercicio: String,
    val accion: String?,
    val modalidad: String,
    val nifConyuge: String,
    val registro: String,
    val activeUser: UserModel?,
    val cookiesWww6Conyuge: String
) : Serializable
