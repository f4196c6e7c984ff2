package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.manager.DbManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetNoticeByIdUseCase(private val dbManager: DbManager) :
    EmaUseCase<String, NoticeModel>() {
    /**
     * The result type is non-null, unlike the nullable GetUserByNif lookup.
     */
    override suspend fun useCaseFunction(input: String): NoticeModel {
        return dbManager.getNoticeById(input)
    }
}
