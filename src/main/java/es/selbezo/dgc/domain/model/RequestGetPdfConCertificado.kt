/*
 * Repeats RequestGetPdf's three strings without inheriting from it, and adds two nullable
 * certificate models plus a flag that selects between them.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestGetPdfConCertificado (
    val urlPdf: String,
    val localPath: String,
    val fileName: String,
    val certificadoSoftware: CertificadoSoftwareModel?,
    val certificadoNfc: CertificadoNfcModel?,
    val isCertificadoSoftware: Boolean
): Serializable {

}
