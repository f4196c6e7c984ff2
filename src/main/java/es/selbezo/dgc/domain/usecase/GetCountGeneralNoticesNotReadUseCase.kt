/*
 * Returns the database manager's count of general notices not yet read; the use case takes no
 * input.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.manager.DbManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetCountGeneralNoticesNotReadUseCase(private val dbManager: DbManager) :
    EmaUseCase<Unit, Int>() {
    override suspend fun useCaseFunction(input: Unit): Int {
        return dbManager.getCountGeneralNoticesNotRead()
    }
}
