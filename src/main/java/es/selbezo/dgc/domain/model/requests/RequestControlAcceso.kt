/*
 * Bundles device credentials, holder references, a service code and an ejercicio into one
 * Serializable request.
 */
package es.selbezo.dgc.domain.model.requests

import java.io.Serializable

class RequestControlAcceso(
    val id_dispositivo: String,
    val password_dispositivo: String,
    val titular: String,
    val hashReferenciaTitular: String,
    val codigoServicio: String,
    val ejercicio: String
) :
    Serializable
