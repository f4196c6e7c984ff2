/*
 * Carries two nullable certificate models and an isCertificadoSoftware flag; nothing here ties the
 * flag to which model is non-null.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestDatosCertificadoModel(val certificadoSoftware: CertificadoSoftwareModel?,
                                   val certificadoNfc: CertificadoNfcModel?,
                                   val isCertificadoSoftware: Boolean): Serializable
