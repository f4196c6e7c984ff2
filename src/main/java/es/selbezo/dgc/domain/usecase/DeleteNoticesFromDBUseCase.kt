/*
 * Hands a list of NoticeModel to DbManager.deleteNotices in one call and returns that call's
 * String result; an empty list is passed on unchecked.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.manager.DbManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class DeleteNoticesFromDBUseCase(private val dbManager: DbManager) :
    EmaUseCase<List<NoticeModel>, String>() {
    override suspend fun useCaseFunction(input: List<NoticeModel>) = dbManager.deleteNotices(input)
}
