/*
 * Serializable holder of the same six device and app strings as
 * RequestConsultaDatosIdentidadModel, without the cookie. All six are required.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestDesactivaCarteraLocal (
        val sistema_operativo: String,
        val version_os: String,
        val version_app: String,
        val app: String,
        val id_dispositivo: String,
        val password_dispositivo: String) : Serializable
