/*
 * Serializable notice record whose fields default to zero or empty, so it can be built with no
 * arguments.
 */
package es.selbezo.dgc.domain.entities

import java.io.Serializable

class NoticeModel(
    var id: Int = 0,
    var nif: String = "",
    var title: String = "",
    var text: String = "",
    var id_notice: String = "",
    var timestamp: String = "",
    var url: String = "",
    var type: String = "",
    var read: Int = 0,
    var categoriaAviso: String = ""
): Serializable
