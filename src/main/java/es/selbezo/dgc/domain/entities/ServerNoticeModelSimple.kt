/*
 * Carries only a notice's id and type, built either empty or from a NoticeModel.
 */
package es.selbezo.dgc.domain.entities

import java.io.Serializable

class ServerNoticeModelSimple() : Serializable{
    var idAviso: String = ""
    var tipoAviso: String = ""

    /**
     * Copies id_notice and type; every other NoticeModel field is dropped.
     */
    constructor(aviso: NoticeModel):this(){
        this.idAviso = aviso.id_notice
        this.tipoAviso = aviso.type
    }
}
