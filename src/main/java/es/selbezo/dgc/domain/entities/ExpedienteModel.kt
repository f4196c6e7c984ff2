/*
 * Serializable case-file record with its code, registration date, managing office, status and
 * declaration link.
 */
package es.selbezo.dgc.domain.entities

import java.io.Serializable

class ExpedienteModel(
    var codigoExpediente: String = "",
    var fechaAlta: String = "",
    var oficinaGestora: String = "",
    var estado: String = "",
    var urlDeclaracion: String = "",
    var diferencias: MutableList<String>? = null
): Serializable
