/*
 * Realm model for users, stored as the "usuarios" class.
 */
package es.selbezo.dgc.data.db.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The primary key is nif, not id, so each stored user needs a distinct nif; id carries no
 * uniqueness.
 */
@RealmClass(name = "usuarios")
open class DbUserModel(
    var id: Int = 0,
    var apellido: String = "",
    var nombre: String = "",
    @PrimaryKey var nif: String = "",
    var nif_conyuge: String = "",
    var tipo_acceso: String = "",
    var referencia: String = ""
) : RealmObject()
