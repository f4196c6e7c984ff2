/*
 * Removes a single UserModel via DbManager.deleteUser and returns the String that call produces;
 * DeleteUsersFromDbUseCase covers the list form.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.manager.DbManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class DeleteUserFromDbUseCase(private val dbManager: DbManager) : EmaUseCase<UserModel, String>() {
    override suspend fun useCaseFunction(input: UserModel) = dbManager.deleteUser(input)
}
