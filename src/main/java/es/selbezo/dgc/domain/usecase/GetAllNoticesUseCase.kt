/*
 * Returns every notice the database manager holds, as a use case that takes no input.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.manager.DbManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetAllNoticesUseCase(private val dbManager: DbManager) :
    EmaUseCase<Unit, List<NoticeModel>>() {
    override suspend fun useCaseFunction(input: Unit): List<NoticeModel> {
        return dbManager.getAllNotices()
    }
}
