/*
 * Passes a possibly null list of server users to the database manager's syncUsers. It returns the
 * String that call reports.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.entities.ServerUserModel
import es.selbezo.dgc.domain.manager.DbManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class SyncUsersUseCase(
    private val dbManager: DbManager
) : EmaUseCase<List<ServerUserModel>?, String>() {

    /**
     * A null list is forwarded as is, without any check here.
     */
    override suspend fun useCaseFunction(input: List<ServerUserModel>?): String {
        return dbManager.syncUsers(input)
    }
}
