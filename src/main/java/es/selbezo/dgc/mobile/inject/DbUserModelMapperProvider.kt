/*
 * Kodein binding function that returns a fresh DbUserModelMapper on each invoke, reading nothing
 * from the container because the mapper needs no arguments.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.bindings.NoArgBindingKodein

internal object DbUserModelMapperProvider :
    (NoArgBindingKodein<Any>) -> es.selbezo.dgc.data.db.models.mapper.DbUserModelMapper {
    override fun invoke(provider: NoArgBindingKodein<Any>): es.selbezo.dgc.data.db.models.mapper.DbUserModelMapper {
        return es.selbezo.dgc.data.db.models.mapper.DbUserModelMapper()
    }
}
