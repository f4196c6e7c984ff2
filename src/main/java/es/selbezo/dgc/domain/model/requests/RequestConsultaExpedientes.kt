/*
 * Wraps a single ejercicio string as a Serializable data class.
 */
package es.selbezo.dgc.domain.model.requests

import java.io.Serializable

data class RequestConsultaExpedientes(
    val ejercicio: String
) :
    Serializable
