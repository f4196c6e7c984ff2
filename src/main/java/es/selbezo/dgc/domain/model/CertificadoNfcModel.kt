/*
 * Mutable holder for NFC keystores, their shared password, an SSL socket factory, a CAN and the
 * document holder's NIF and names. Every field defaults to null or an empty string, so callers
 * fill it in step by step.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable
import java.security.KeyStore
import javax.net.ssl.SSLSocketFactory

data class CertificadoNfcModel(
        var mKeyStoreWebNfc: KeyStore? = null,
        var mKeyStoreServiciosNfc: KeyStore? = null,
        var mKeyStorePasswordNfc: String = "",
        var dnieSSLSocketFactory: SSLSocketFactory? = null,
        var dnieCan: String? = "",
        var docNif: String = "",
        var docNombre: String = "",
        var docApellidos: String = ""
): Serializable
