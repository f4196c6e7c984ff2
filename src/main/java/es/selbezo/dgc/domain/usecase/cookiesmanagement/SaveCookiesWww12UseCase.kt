/*
 * Passes the given String to CacheManager.saveCookiesWww12 and returns whatever String
 * CacheManager reports back, without changing it.
 */
package es.selbezo.dgc.domain.usecase.cookiesmanagement

import es.selbezo.dgc.domain.manager.CacheManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class SaveCookiesWww12UseCase(
    private val cacheManager: CacheManager
) : EmaUseCase<String, String>() {

    override suspend fun useCaseFunction(input: String): String {
        return cacheManager.saveCookiesWww12(input)
    }

}
