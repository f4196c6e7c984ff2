/*
 * Three read-only strings, Java-serializable; no data class, so equality is identity.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestConsultaTareasPendientesModel(
    val id_dispositivo: String,
    val password_dispositivo: String,
    val nifTitular: String
): Serializable
