/*
 * Bundles client, app and device credential strings with personas in one read-only Serializable
 * object.
 */
package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.ServerUserModel
import java.io.Serializable

/**
 * Serializing it needs personas and each ServerUserModel within to be Serializable too.
 */
class RequestInicial2Model (val sistemaOperativo: String,
                            val versionOS: String,
                            val versionApp: String,
                            val app : String,
                            val idDispositivo: String,
                            val passwordDispositivo: String,
                            val personas : List<ServerUserModel>) : Serializable {
}
