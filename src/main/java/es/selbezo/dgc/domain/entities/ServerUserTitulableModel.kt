/*
 * Serializable pair of a NIF and a status string, both defaulting to empty.
 */
package es.selbezo.dgc.domain.entities

import java.io.Serializable

class ServerUserTitulableModel(var nif:String = "", var estadoTitulable:String = "") : Serializable{
}
