package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase

import org.kodein.di.TypeReference

/**
 * The concrete subclass lets Kodein read CheckRatificacionDomicilioUseCase at runtime, not erased.
 */
class CheckRatificacionDomicilioUseCaseTypeReference: TypeReference<CheckRatificacionDomicilioUseCase>()
