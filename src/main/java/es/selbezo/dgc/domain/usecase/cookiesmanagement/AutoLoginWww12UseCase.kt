/*
 * Performs the www12 auto-login through the repository and saves the response cookies with the
 * cache manager only when the status is "OK" and the request sets guardarEnCache; the response is
 * returned unchanged either way.
 */
package es.selbezo.dgc.domain.usecase.cookiesmanagement

import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.model.RequestAutoLoginWww12
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

/**
 * Caso de uso AutologinWWW12
 * @property apiAEATRepository
 * @property cacheManager
 * @constructor
 */
class AutoLoginWww12UseCase(
    private val apiAEATRepository: ApiAEATRepository,
    private val cacheManager: CacheManager
): EmaUseCase<RequestAutoLoginWww12, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestAutoLoginWww12): ResponseServiceModel {
        val responseServiceModel = apiAEATRepository.autoLoginWww12(input)
        // Both conditions must hold: a non-OK status or guardarEnCache false skips the save, and
        // the www12 cookie cache is not touched.
        if (responseServiceModel.status == "OK" && input.guardarEnCache) {
            cacheManager.saveCookiesWww12(responseServiceModel.cookies)
        }
        return responseServiceModel
    }
}
