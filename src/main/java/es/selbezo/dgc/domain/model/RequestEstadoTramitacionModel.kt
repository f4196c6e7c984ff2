/*
 * Bundles the four client and app strings used across these request models plus ejercicio,
 * read-only, in one Serializable object.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestEstadoTramitacionModel  (val sistemaOperativo: String,
                                      val versionOS: String,
                                      val version_app: String,
                                      val APP : String,
                                      val ejercicio : String) : Serializable{
}
