package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase

import org.kodein.di.TypeReference

/**
 * Named subclass keeps CheckRatificacionDomicilioUseCase as its generic argument at runtime,
 * despite erasure.
 */
class CheckRatificacionDomicilioUseCaseTypeReference : TypeReference<CheckRatificacionDomicilioUseCase>()
