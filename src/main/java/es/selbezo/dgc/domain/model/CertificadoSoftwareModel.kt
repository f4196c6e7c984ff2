/*
 * Holds a certificate's id, content and password as mutable strings, each defaulting to empty
 * through the private helper.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

private fun String.Companion.empty() = ""

data class CertificadoSoftwareModel (
    var idCertificado:String = String.empty(),
    var certificado:String = String.empty(),
    var password:String = String.empty()
): Serializable
