/*
 * Looks up a stored user by NIF through the database manager; the result is nullable and is passed
 * back unchanged.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.manager.DbManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetUserByNifUseCase(private val dbManager: DbManager) :
    EmaUseCase<String, UserModel>() {
    override suspend fun useCaseFunction(input: String): UserModel? {
        return dbManager.getUserByNif(input)
    }
}
