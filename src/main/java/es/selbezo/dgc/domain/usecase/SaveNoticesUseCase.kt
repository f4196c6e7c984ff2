/*
 * Passes the whole NoticeModel list to DbManager.saveNotices in one call. An empty list is
 * forwarded too, because nothing here checks its size.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.manager.DbManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class SaveNoticesUseCase(
    private val dbManager: DbManager
): EmaUseCase<List<NoticeModel>, Unit>() {
    override suspend fun useCaseFunction(input: List<NoticeModel>) {
        dbManager.saveNotices(input)
    }
}
