/*
 * Carries two read-only strings serializably; instances compare by identity only.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestConsultaEstadoAvisosModel (
    val idDispositivo: String,
    val passwordDispositivo: String
) : Serializable
