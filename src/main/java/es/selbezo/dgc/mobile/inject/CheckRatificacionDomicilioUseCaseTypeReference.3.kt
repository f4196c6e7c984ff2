package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase

import org.kodein.di.TypeReference

/**
 * Refers to the ratificacionDomicilio package class; the binding key is this exact type.
 */
class CheckRatificacionDomicilioUseCaseTypeReference: TypeReference<CheckRatificacionDomicilioUseCase>()
