package es.selbezo.dgc.domain.model

import java.io.Serializable

/**
 * Actualiza aviso request model
 */
class RequestActualizaAvisoModel(
    val id_dispositivo: String,
    val password_dispositivo: String,
    val avisos: String
) : Serializable
