/*
 * Packs an identifier, device credentials and a cookie string, plus a nullable altaTitular and
 * notice list, into one Java-serializable object.
 */
package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.ServerNoticeModelSimple
import java.io.Serializable

class RequestAltaUsuarioConClaveModel(val nif: String, val id_dispositivo : String,
                                      val password_dispositivo: String, val cookiesWww6 : String,
                                      val altaTitular: String?, val avisos: List<ServerNoticeModelSimple>?) : Serializable{

}
