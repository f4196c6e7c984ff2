/*
 * Serializable data class with nif, referenceHash and a www9 cookie. guardarEnCache defaults to
 * false.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

data class RequestAutoLoginWww12 (val nif: String, val referenceHash: String,val cookieWww9 : String,val guardarEnCache: Boolean = false): Serializable
