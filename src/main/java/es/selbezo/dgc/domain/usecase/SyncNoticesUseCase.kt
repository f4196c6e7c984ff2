/*
 * Passes a possibly null list of server notices to the database manager's syncNotices. It returns
 * the String that call reports.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.entities.ServerNoticeModel
import es.selbezo.dgc.domain.manager.DbManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class SyncNoticesUseCase(
    private val dbManager: DbManager
) : EmaUseCase<List<ServerNoticeModel>?, String>() {

    /**
     * A null list is forwarded as is, without any check here.
     */
    override suspend fun useCaseFunction(input: List<ServerNoticeModel>?): String {
        return dbManager.syncNotices(input)
    }
}
