/*
 * Passes a whole List<UserModel> to DbManager.deleteUsers in one call and returns its String
 * result; there is no per-item loop or empty-list check here.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.manager.DbManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class DeleteUsersFromDbUseCase(private val dbManager: DbManager) :
    EmaUseCase<List<UserModel>, String>() {
    override suspend fun useCaseFunction(input: List<UserModel>) = dbManager.deleteUsers(input)
}
