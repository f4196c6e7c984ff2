/*
 * Returns the personal notices that the database manager holds for the given string, passed
 * through without filtering or sorting.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.manager.DbManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetPersonalNoticesUseCase(private val dbManager: DbManager) :
    EmaUseCase<String, List<NoticeModel>>() {
    override suspend fun useCaseFunction(input: String): List<NoticeModel> {
        return dbManager.getPersonalNotices(input)
    }
}
