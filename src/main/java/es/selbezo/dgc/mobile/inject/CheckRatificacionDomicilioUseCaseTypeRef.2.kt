package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase

import org.kodein.di.TypeReference

/**
 * Keeps CheckRatificacionDomicilioUseCase's full type available at runtime for binding.
 */
class CheckRatificacionDomicilioUseCaseTypeRef : TypeReference<CheckRatificacionDomicilioUseCase>()
