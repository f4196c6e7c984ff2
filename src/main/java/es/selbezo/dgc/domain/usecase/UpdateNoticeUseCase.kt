/*
 * Forwards one notice to the database manager's updateNotice and returns the String that call
 * gives back.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.manager.DbManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class UpdateNoticeUseCase(
    private val dbManager: DbManager
) : EmaUseCase<NoticeModel, String>() {

    override suspend fun useCaseFunction(input: NoticeModel): String {
        return dbManager.updateNotice(input)
    }
}
