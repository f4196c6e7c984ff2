/*
 * Serializable, reference-compared holder of two read-only strings for a request.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestConsultaSuscripcionesModel (
    val id_dispositivo: String,
    val password_dispositivo: String
) : Serializable
