/*
 * Carries the same check fields as the cookie-based request, but identifies the caller with a
 * software or NFC certificate instead of a user and cookies.
 */
package es.selbezo.dgc.domain.model.requests

import es.selbezo.dgc.domain.model.CertificadoNfcModel
import es.selbezo.dgc.domain.model.CertificadoSoftwareModel
import java.io.Serializable

/**
 * A plain class, so instances compare by identity. Both certificate fields may be null, and
 * isCertificadoSoftware is set apart from them.
 */
class RequestCheckRatificacionDomicilioCertificado(
    val APP: String,
    val ejercicio: String,
    val id_elemento: String,
    val certificadoSoftware: CertificadoSoftwareModel?,
    val certificadoNfc: CertificadoNfcModel?,
    val isCertificadoSoftware: Boolean,
    val expediente: String,
    var idsAdicionales: String,
    val isConyuge: Boolean
) :
    Serializable
