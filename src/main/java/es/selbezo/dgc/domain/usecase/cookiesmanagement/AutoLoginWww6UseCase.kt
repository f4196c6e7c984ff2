/*
 * Performs the www6 auto-login, whose repository call yields a plain string rather than a response
 * model, and stores that string as the www6 cookies when caching is requested.
 */
package es.selbezo.dgc.domain.usecase.cookiesmanagement

import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.model.RequestAutoLoginWww6
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

/**
 * Caso de uso para el autologin www6
 * @property apiAEATRepository
 * @property cacheManager
 * @constructor
 */
class AutoLoginWww6UseCase(
    private val apiAEATRepository: ApiAEATRepository,
    private val cacheManager: CacheManager
): EmaUseCase<RequestAutoLoginWww6, String>() {

    override suspend fun useCaseFunction(input: RequestAutoLoginWww6): String {
        val response = apiAEATRepository.autoLoginWww6(input)
        // An empty string is never cached, but it is still returned to the caller.
        if (response != "" && input.guardarEnCache) {
            cacheManager.saveCookiesWww6(response)
        }
        return response
    }
}
