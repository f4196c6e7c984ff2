/*
 * Returns the personal notices that the database manager reports as not yet read; the use case
 * takes no input.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.manager.DbManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetAllPersonalNoticesNotReadUseCase(private val dbManager: DbManager) :
    EmaUseCase<Unit, List<NoticeModel>>() {
    override suspend fun useCaseFunction(input: Unit): List<NoticeModel> {
        return dbManager.getAllPersonalNoticesNotRead()
    }
}
