/*
 * Serializable holder of seven required non-null strings: operating system, its version, app
 * version, APP, nif, pin and hashClave.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestCodePinGetCookies (
        val sistemaOperativo: String,
        val versionOS: String,
        val version_app : String,
        val APP: String,
        val nif: String,
        val pin: String,
        val hashClave: String) : Serializable{
}
