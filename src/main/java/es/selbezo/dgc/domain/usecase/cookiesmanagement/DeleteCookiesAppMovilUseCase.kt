/*
 * Asks CacheManager to delete the AppMovil cookies and returns its String result unchanged; the
 * Unit input carries no data.
 */
package es.selbezo.dgc.domain.usecase.cookiesmanagement

import es.selbezo.dgc.domain.manager.CacheManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class DeleteCookiesAppMovilUseCase(
    private val cacheManager: CacheManager
) : EmaUseCase<Unit, String>() {

    override suspend fun useCaseFunction(input: Unit): String {
        return cacheManager.deleteCookiesAppMovil()
    }

}
