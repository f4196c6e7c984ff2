/*
 * Holds an API notice, which is an alert plus its identifying fields, and flattens it into a
 * NoticeModel for the domain layer.
 */
package es.selbezo.dgc.data.model

import es.selbezo.dgc.data.checkNoNullString
import es.selbezo.dgc.domain.entities.NoticeModel
import java.io.Serializable

data class ApiNoticeModel(
    var alert: ApiAlertModel,
    private val paramUrl : String,
    private val tipoAviso : String,
    private val idAviso : String?,
    private val fechaAviso: String?,
    private val nif: String?,
    private val categoriaAviso: String?,
) : Serializable {

    fun toDomainModel(): NoticeModel {

        // id and the unnamed ninth argument are both fixed at 0. Title and text come straight from
        // alert, and every other string, nullable or not, passes through checkNoNullString first.
        val retVal = NoticeModel(
            id = 0,
            nif = checkNoNullString(nif),
            title = alert.title,
            text = alert.body,
            id_notice = checkNoNullString(idAviso),
            timestamp = checkNoNullString(fechaAviso),
            url = checkNoNullString(paramUrl),
            type =  checkNoNullString(tipoAviso),
            0,
            categoriaAviso = checkNoNullString(categoriaAviso)
        )
        return retVal
    }
}
