/*
 * Serializable device record of mutable strings, each defaulting to empty, so it can be built with
 * no arguments.
 */
package es.selbezo.dgc.domain.entities

import java.io.Serializable

class DeviceModel(
    var id_dispositivo: String = "",
    var password_dispositivo: String = "",
    var modelo: String = "",
    var estadoAvisos: String = "",
    var titular:String = ""
): Serializable
