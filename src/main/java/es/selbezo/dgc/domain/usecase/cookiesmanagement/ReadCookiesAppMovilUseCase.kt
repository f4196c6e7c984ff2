/*
 * Reads the AppMovil cookies from CacheManager and returns the String it gives, with no
 * processing; takes Unit input.
 */
package es.selbezo.dgc.domain.usecase.cookiesmanagement

import es.selbezo.dgc.domain.manager.CacheManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class ReadCookiesAppMovilUseCase(
    private val cacheManager: CacheManager
) : EmaUseCase<Unit, String>() {

    override suspend fun useCaseFunction(input: Unit): String =
        cacheManager.readCookiesAppMovil()

}
