/*
 * Groups identifier, device credential and cookie strings with an optional notice list and
 * certificate objects into one Java-serializable object.
 */
package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.ServerNoticeModelSimple
import java.io.Serializable

/**
 * Nothing here checks that isCertificadoSoftware matches which certificate field is non-null.
 */
class RequestAltaUsuarioConCertificadoModel (val nif : String, val id_dispositivo : String,
                                             val password_dispositivo : String, val cookies: String,
                                             val altaTitular : String?, val avisos: List<ServerNoticeModelSimple>?,
                                             val certificadoSoftware: CertificadoSoftwareModel?,
                                             val certificadoNfc: CertificadoNfcModel?, val isCertificadoSoftware : Boolean) : Serializable{

}
