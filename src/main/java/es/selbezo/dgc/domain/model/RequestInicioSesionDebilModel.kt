/*
 * Serializable data holder grouping device credentials, a NIF, a reference hash and a cookie
 * string.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

data class RequestInicioSesionDebilModel(
    val id_dispositivo: String,
    val password_dispositivo: String,
    val nif: String,
    val referenceHash: String,
    val cookiesWww9: String,
) : Serializable
