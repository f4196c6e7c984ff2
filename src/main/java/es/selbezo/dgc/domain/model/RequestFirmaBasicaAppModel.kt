/*
 * Pairs urlFirma and an isWww6Domain flag with two nullable certificate models and a flag that
 * selects between them.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestFirmaBasicaAppModel(val urlFirma: String, val isWww6Domain: Boolean, val certificadoSoftware: CertificadoSoftwareModel?,
                                 val certificadoNfc: CertificadoNfcModel?,
                                 val isCertificadoSoftware: Boolean): Serializable
