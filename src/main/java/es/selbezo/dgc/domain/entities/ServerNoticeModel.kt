/*
 * Serializable notice record using the server's field names, which can be built empty or with
 * every field but categoriaAviso supplied.
 */
package es.selbezo.dgc.domain.entities

import java.io.Serializable

class ServerNoticeModel : Serializable{
    var idAviso: String = ""
    var tipoAviso: String = ""
    var categoriaAviso: String = ""
    /**
     * Nullable from here down, although each field starts with a non-null default.
     */
    var titulo: String? = ""
    var mensaje: String? = ""
    var nif: String? = ""
    var url: String? = ""
    var fechaAviso: String? = ""
    var leido: Boolean? = false

    /**
     * Assigns every field except categoriaAviso, which keeps its empty-string default.
     */
    constructor(
        idAviso: String,
        tipoAviso: String,
        titulo: String?,
        mensaje: String?,
        nif: String?,
        url: String?,
        fechaAviso: String?,
        leido: Boolean?
    ) : super() {
        this.idAviso = idAviso
        this.tipoAviso = tipoAviso
        this.titulo = titulo
        this.mensaje = mensaje
        this.nif = nif
        this.url = url
        this.fechaAviso = fechaAviso
        this.leido = leido
    }

    /**
     * Leaves all fields at their defaults: empty strings, and leido false.
     */
    constructor() : super()
}
