/*
 * Serializable data class with codigo, pin and cookies strings. guardarEnCache defaults to false.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

data class RequestAutoLoginWww6 (val codigo: String, val pin: String, val cookies: String, val guardarEnCache: Boolean = false): Serializable
