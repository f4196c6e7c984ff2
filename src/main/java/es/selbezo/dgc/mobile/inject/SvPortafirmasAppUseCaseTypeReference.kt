/*
 * Subclassing captures SvPortafirmasAppUseCase as a runtime type token for Kodein.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SvPortafirmasAppUseCase

import org.kodein.di.TypeReference

class SvPortafirmasAppUseCaseTypeReference : TypeReference<SvPortafirmasAppUseCase>()
