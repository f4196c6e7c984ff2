/*
 * Captures SvPortafirmasAppUseCase as a Kodein TypeReference for runtime type lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SvPortafirmasAppUseCase
import org.kodein.di.TypeReference

internal class SvPortafirmasAppUseCaseTypeRef : TypeReference<SvPortafirmasAppUseCase>()
