/*
 * Asks CacheManager to delete the SgatIdUsrSede cookies and returns its String result unchanged;
 * callers pass Unit as input.
 */
package es.selbezo.dgc.domain.usecase.cookiesmanagement

import es.selbezo.dgc.domain.manager.CacheManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class DeleteCookiesSgatIdUsrSedeUseCase(
    private val cacheManager: CacheManager
) : EmaUseCase<Unit, String>() {

    override suspend fun useCaseFunction(input: Unit): String {
        return cacheManager.deleteCookiesSgatIdUsrSede()
    }

}
