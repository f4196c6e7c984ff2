/*
 * Serializable user record with defaulted fields, built directly or copied from a
 * UserWithReferenceModel.
 */
package es.selbezo.dgc.domain.entities

import es.selbezo.dgc.domain.model.UserWithReferenceModel

import java.io.Serializable

class UserModel(var id: Int = 0, var apellido: String = "", var nombre: String = "", var nif: String = "", var tipo_acceso: String = "", var referencia: String = "") : Serializable {

    /**
     * Runs the no-arg defaults first, then overwrites all six fields.
     */
    constructor(user: UserWithReferenceModel) : this() {
        id = user.id
        apellido = user.apellido
        nombre = user.nombre
        nif = user.nif
        tipo_acceso = user.tipo_acceso
        referencia = user.referencia
    }

    /**
     * Recomputed on each read; "A" and "B" give "A B".
     */
    val nombrePrintable: String
        get() = nombre + " " + apellido
}
