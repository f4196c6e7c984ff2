/*
 * Holds five non-null strings, timeStampAlta, tokenClaveMovil, codigoVerificacion, qrscan and
 * deepLink, as one Serializable value.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

data class ObtenerClaveMovilQRModel(
    val timeStampAlta: String,
    val tokenClaveMovil: String,
    val codigoVerificacion: String,
    val qrscan: String,
    val deepLink: String) : Serializable
