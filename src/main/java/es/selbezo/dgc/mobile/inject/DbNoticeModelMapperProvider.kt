/*
 * Kodein binding function that builds a new DbNoticeModelMapper on every invoke; the container
 * argument goes unused since the mapper takes no arguments.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.bindings.NoArgBindingKodein

internal object DbNoticeModelMapperProvider :
    (NoArgBindingKodein<Any>) -> es.selbezo.dgc.data.db.models.mapper.DbNoticeModelMapper {
    override fun invoke(provider: NoArgBindingKodein<Any>): es.selbezo.dgc.data.db.models.mapper.DbNoticeModelMapper {
        return es.selbezo.dgc.data.db.models.mapper.DbNoticeModelMapper()
    }
}
