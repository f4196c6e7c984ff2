package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import org.kodein.di.TypeReference

/**
 * Named subclass keeps CheckRatificacionDomicilioUseCase readable at runtime despite generic
 * erasure.
 */
internal class CheckRatificacionDomicilioUseCaseTypeRef: TypeReference<CheckRatificacionDomicilioUseCase>()
