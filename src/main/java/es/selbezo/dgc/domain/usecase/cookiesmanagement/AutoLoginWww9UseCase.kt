/*
 * Performs the www9 auto-login by starting a reference-based session. The request's nif and
 * referenciaHash go to inicioSesionReferenciaSv, and the resulting cookies are cached only on an
 * "OK" status with guardarEnCache set.
 */
package es.selbezo.dgc.domain.usecase.cookiesmanagement

import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.model.RequestAutoLoginWww9
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

/**
 * Caso de uso de AutoLogin WWW9
 * @property apiAEATRepository
 * @property cacheManager
 * @constructor
 */
class AutoLoginWww9UseCase(
    private val apiAEATRepository: ApiAEATRepository,
    private val cacheManager: CacheManager
): EmaUseCase<RequestAutoLoginWww9, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestAutoLoginWww9): ResponseServiceModel {
        // Only nif and referenciaHash are forwarded, while guardarEnCache stays local and decides
        // the cache write below.
        val requestModel = RequestInicioSesionReferenciaModel(
            input.nif, input.referenciaHash
        )
        val responseServiceModel = apiAEATRepository.inicioSesionReferenciaSv(requestModel)
        // Otherwise the response is returned without touching the www9 cookie cache.
        if (responseServiceModel.status == "OK" && input.guardarEnCache) {
            cacheManager.saveCookiesWww9(responseServiceModel.cookies)
        }
        return responseServiceModel
    }
}
