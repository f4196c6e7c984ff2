/*
 * Returns the list of users stored by the database manager, unchanged, as a use case that takes no
 * input.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.manager.DbManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetUsersFromDbUseCase(private val dbManager: DbManager) :
    EmaUseCase<Unit, List<UserModel>>() {
    override suspend fun useCaseFunction(input: Unit): List<UserModel> {
        return dbManager.getUsers()
    }
}
