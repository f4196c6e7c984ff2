/*
 * Runtime type token that lets Kodein look up CheckRatificacionDomicilioUseCase bindings through
 * TT.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase

import org.kodein.di.TypeReference

class CheckRatificacionDomicilioUseCaseTypeReference : TypeReference<CheckRatificacionDomicilioUseCase>()
