/*
 * Passes the given String to CacheManager.saveCookiesWww9 and returns whatever String CacheManager
 * reports back, without changing it.
 */
package es.selbezo.dgc.domain.usecase.cookiesmanagement

import es.selbezo.dgc.domain.manager.CacheManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class SaveCookiesWww9UseCase(
    private val cacheManager: CacheManager
) : EmaUseCase<String, String>() {

    override suspend fun useCaseFunction(input: String): String {
        return cacheManager.saveCookiesWww9(input)
    }

}
