package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import org.kodein.di.TypeReference

/**
 * Type token for CheckRatificacionDomicilioUseCase; lookup uses the superclass type argument.
 */
class CheckRatificacionDomicilioUseCaseTypeReference : TypeReference<CheckRatificacionDomicilioUseCase>()
