/*
 * Serializable user record that copies the fields of a UserModel and adds a hash of the reference.
 * All three constructors assign every property, so none is left uninitialised.
 */
package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.UserModel
import java.io.Serializable

class UserWithReferenceModel : Serializable {
    var id: Int
    var apellido: String
    var nombre: String
    var nif: String
    var tipo_acceso: String
    var referencia: String
    var hashReferencia: String

    /**
     * Copies each field from the given user; only hashReferencia comes from the caller.
     */
    constructor(user: UserModel, hashReferencia: String) {
        this.id = user.id
        this.apellido = user.apellido
        this.nombre = user.nombre
        this.nif = user.nif
        this.tipo_acceso = user.tipo_acceso
        this.referencia = user.referencia
        this.hashReferencia = hashReferencia
    }

    constructor(
        id: Int = 0,
        apellido: String = "",
        nombre: String = "",
        nif: String = "",
        tipo_acceso: String = "",
        referencia: String = "",
        hashReferencia: String = ""
    ) {
        this.id = id
        this.apellido = apellido
        this.nombre = nombre
        this.nif = nif
        this.tipo_acceso = tipo_acceso
        this.referencia = referencia
        this.hashReferencia = hashReferencia
    }

    /**
     * Gives the same empty values as calling the constructor above with all its defaults.
     */
    constructor() {
        this.id = 0
        this.apellido = ""
        this.nombre = ""
        this.nif = ""
        this.tipo_acceso = ""
        this.referencia = ""
        this.hashReferencia = ""
    }

    /**
     * With nombre "A" and apellido "B" this gives "A B"; if both are empty it gives a single
     * space.
     */
    val nombrePrintable: String
        get() = "$nombre $apellido"
}
