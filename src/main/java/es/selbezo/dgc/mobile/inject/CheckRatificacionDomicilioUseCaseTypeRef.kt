/*
 * The empty TypeReference subclass lets Kodein read CheckRatificacionDomicilioUseCase from its
 * generic superclass at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import org.kodein.di.TypeReference

class CheckRatificacionDomicilioUseCaseTypeRef : TypeReference<CheckRatificacionDomicilioUseCase>()
