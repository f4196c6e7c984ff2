package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.manager.DbManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetNoticeByIdUseCase(private val dbManager: DbManager) :
    EmaUseCase<String, NoticeModel>() {
    /**
     * Like the GetUserByNif lookup, the result is null when no notice has this id.
     */
    override suspend fun useCaseFunction(input: String): NoticeModel? {
        return dbManager.getNoticeById(input)
    }
}
