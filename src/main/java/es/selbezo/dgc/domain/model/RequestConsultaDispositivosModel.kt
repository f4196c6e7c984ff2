/*
 * Serializable pair of read-only strings, compared by reference, not value.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestConsultaDispositivosModel (
    val idDispositivo: String,
    val passwordDispositivo: String
) : Serializable
