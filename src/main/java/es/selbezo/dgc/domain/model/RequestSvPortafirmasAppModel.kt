/*
 * Serializable request with an estado string, a domain flag and up to two optional certificates.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

/**
 * Both certificate fields are nullable, and isCertificadoSoftware is a separate flag, so nothing
 * here ties it to which certificate is non-null.
 */
class RequestSvPortafirmasAppModel (val fEstado: String,
                                    val isWww6Domain: Boolean,
                                    val certificadoSoftware: CertificadoSoftwareModel?,
                                    val certificadoNfc: CertificadoNfcModel?,
                                    val isCertificadoSoftware: Boolean) : Serializable
