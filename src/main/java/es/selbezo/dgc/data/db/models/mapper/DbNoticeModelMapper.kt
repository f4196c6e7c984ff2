/*
 * Converts notice records between the database model and the domain NoticeModel, copying the
 * fields in constructor order. The read flag is text on the database side and an Int in the
 * domain. A null category becomes an empty string when reading.
 */
package es.selbezo.dgc.data.db.models.mapper

import es.selbezo.dgc.data.db.models.DbNoticeModel
import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.mapper.Mapper

class DbNoticeModelMapper: Mapper<DbNoticeModel, NoticeModel> {

    override fun map(model: DbNoticeModel): NoticeModel {
        return model.let {
            // Arguments are positional, so their order must match the NoticeModel constructor. The
            // leido text is parsed with toInt, so "1" becomes 1, and text that is not a number
            // throws.
            NoticeModel(
                it.id,
                it.nif,
                it.titulo,
                it.texto,
                it.id_aviso,
                it.timestamp,
                it.url,
                it.tipo,
                it.leido.toInt(),
                it.categoriaAviso ?: "")
        }
    }

    override fun inverseMap(model: NoticeModel): DbNoticeModel {
        return model.let {
            // The category is passed back unchanged, so a null that map turned into "" comes back
            // as "".
            DbNoticeModel(
                it.id,
                it.nif,
                it.title,
                it.text,
                it.id_notice,
                it.timestamp,
                it.url,
                it.type,
                it.read.toString(),
                it.categoriaAviso)
        }
    }

    override fun inverseMap(models: List<NoticeModel>): List<DbNoticeModel> {
        val list = mutableListOf<DbNoticeModel>()
        for (model in models) {
            list.add(inverseMap(model))
        }
        return list
    }
}
