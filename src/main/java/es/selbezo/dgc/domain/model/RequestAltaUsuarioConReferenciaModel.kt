/*
 * Bundles five non-null strings into one Java-serializable object; as a plain class, instances
 * compare by identity.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestAltaUsuarioConReferenciaModel (val nif : String, val reference : String, val id_dispositivo : String,
                                            val password_dispositivo : String, val cookiesWww12: String) : Serializable{

}
