/*
 * Realm model for notices, stored as the "avisos" class.
 */
package es.selbezo.dgc.data.db.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Keyed by id; categoriaAviso is nullable like the String column the version 1 migration adds.
 */
@RealmClass(name = "avisos")
open class DbNoticeModel(
    @PrimaryKey var id: Int = 0,
    var nif: String = "",
    var titulo: String = "",
    var texto: String = "",
    var id_aviso: String = "",
    var timestamp: String = "",
    var url: String = "",
    var tipo: String = "",
    var leido: String = "",
    var categoriaAviso: String? = ""
) : RealmObject()
