/*
 * Groups the inputs of one check request, including a user, spouse cookies and an expediente, into
 * one Serializable value.
 */
package es.selbezo.dgc.domain.model.requests

import es.selbezo.dgc.domain.entities.UserModel
import java.io.Serializable

/**
 * idsAdicionales is the only var and defaults to empty, so callers may leave it out and set it
 * later.
 */
data class RequestCheckRatificacionDomicilio(
    val APP: String,
    val ejercicio: String,
    val id_elemento: String,
    val activeUser: UserModel?,
    val nifConyuge: String,
    val cookiesWww6Conyuge: String,
    val cookiesWww9Conyuge: String,
    val expediente: String,
    var idsAdicionales: String = "",
    val isConyuge: Boolean
) :
    Serializable
