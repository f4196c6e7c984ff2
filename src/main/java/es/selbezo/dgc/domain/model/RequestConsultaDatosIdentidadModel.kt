/*
 * Serializable holder of seven required strings: operating system, its version, app version, app,
 * device id, device password and a cookie. All names use snake_case.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestConsultaDatosIdentidadModel(
        val sistema_operativo: String,
        val version_os: String,
        val version_app: String,
        val app: String,
        val id_dispositivo: String,
        val password_dispositivo: String,
        val cookie: String) : Serializable
