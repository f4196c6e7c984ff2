/*
 * Loads the current titular. It reads the stored titular id, looks that NIF up in the database and
 * pairs the user with a SHA-512 hash of its reference. It returns null when no id is stored or
 * when no user matches.
 */
package es.selbezo.dgc.domain.usecase.wallet

import es.selbezo.dgc.domain.manager.DbManager
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.manager.SecurityManager
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetTitularUseCase(
    private val dbManager: DbManager, private val preferencesManager: PreferencesManager, private val securityManager: SecurityManager
) : EmaUseCase<Unit, UserWithReferenceModel?>() {
    override suspend fun useCaseFunction(input: Unit): UserWithReferenceModel? {
        var model: UserWithReferenceModel? = null

        val idTitular = preferencesManager.getIdTitular()
        if (idTitular != "") {
            val titular = dbManager.getUserByNif(idTitular)

            if (titular != null) {
                model = UserWithReferenceModel(
                    titular,
                    securityManager.applySHA("SHA-512", titular.referencia)
                )
            } else {
                // A stale id with no matching user is reset to empty, so later calls skip the
                // database lookup.
                preferencesManager.saveIdTitular("")
            }
        }

        return model
    }
}
