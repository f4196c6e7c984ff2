/*
 * Serializable data class with nif and referenciaHash. Unlike the www6 and www12 variants,
 * guardarEnCache has no default and must be passed.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

data class RequestAutoLoginWww9 (val nif: String, val referenciaHash: String, val guardarEnCache: Boolean): Serializable
