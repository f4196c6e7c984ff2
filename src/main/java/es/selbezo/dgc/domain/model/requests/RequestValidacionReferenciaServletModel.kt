/*
 * A Serializable request carrying an hnr12 value and an nifAdicional string.
 */
package es.selbezo.dgc.domain.model.requests

import java.io.Serializable

class RequestValidacionReferenciaServletModel(
    val hnr12: String,
    val nifAdicional: String
) :
    Serializable
