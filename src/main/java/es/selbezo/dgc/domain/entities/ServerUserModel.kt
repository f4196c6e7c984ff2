/*
 * Serializable user record using the server's field names, built empty, from explicit values, or
 * from a UserModel.
 */
package es.selbezo.dgc.domain.entities

import java.io.Serializable

class ServerUserModel : Serializable{
    var nif: String = ""
    var nombre: String = ""
    var apellidos: String = ""
    var nifConyuge: String = ""
    var referencia: String = ""

    constructor(
        nif: String,
        nombre: String,
        apellidos: String,
        nifConyuge: String,
        referencia: String
    ) : super() {
        this.nif = nif
        this.nombre = nombre
        this.apellidos = apellidos
        this.nifConyuge = nifConyuge
        this.referencia = referencia
    }

    /**
     * Copies nif, nombre, apellido into apellidos, and referencia; nifConyuge keeps its empty
     * default because the UserModel is not read for it.
     */
    constructor(usuario : UserModel) : super(){
        this.nif = usuario.nif
        this.nombre = usuario.nombre
        this.apellidos = usuario.apellido
        this.referencia = usuario.referencia
    }

    /**
     * Every field stays an empty string.
     */
    constructor() : super()
}
