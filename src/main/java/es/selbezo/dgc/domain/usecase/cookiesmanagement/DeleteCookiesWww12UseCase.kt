/*
 * Deletes the Www12 cookies by delegating to CacheManager and passes its String result straight
 * back; the input is Unit.
 */
package es.selbezo.dgc.domain.usecase.cookiesmanagement

import es.selbezo.dgc.domain.manager.CacheManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class DeleteCookiesWww12UseCase(private val cacheManager: CacheManager) : EmaUseCase<Unit, String>() {

    override suspend fun useCaseFunction(input: Unit): String {
        return cacheManager.deleteCookiesWww12()
    }

}
