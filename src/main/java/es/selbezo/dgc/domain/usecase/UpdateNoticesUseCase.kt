/*
 * Forwards a list of notices to the database manager's updateNotices in a single call and returns
 * its String result.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.manager.DbManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class UpdateNoticesUseCase(
    private val dbManager: DbManager
) : EmaUseCase<List<NoticeModel>, String>() {

    override suspend fun useCaseFunction(input: List<NoticeModel>): String {
        return dbManager.updateNotices(input)
    }
}
