/*
 * Holds the nif, codigo, movil and cookies strings together with an integer cualTitular, all
 * Serializable as one value.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

data class ObtenerClavePinSmsModel(
    val nif: String,
    val codigo: String,
    val movil: String,
    val cookies: String,
    val cualTitular: Int) : Serializable
