/*
 * Hands a list of users to the database manager for saving and returns nothing to the caller.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.manager.DbManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class SaveUsersUseCase(
    private val dbManager: DbManager
) : EmaUseCase<List<UserModel>, Unit>() {

    override suspend fun useCaseFunction(input: List<UserModel>) {
        dbManager.saveUsers(input)
    }
}
