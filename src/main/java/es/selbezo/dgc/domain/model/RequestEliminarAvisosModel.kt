/*
 * Holds five immutable strings in a Serializable object; identificadores is a single String, not a
 * list.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestEliminarAvisosModel(
    val APP: String,
    val id_dispositivo: String,
    val password_dispositivo: String,
    val tipoAviso: String,
    val identificadores: String
) : Serializable
