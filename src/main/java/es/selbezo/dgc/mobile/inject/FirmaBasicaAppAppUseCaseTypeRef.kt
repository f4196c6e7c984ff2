/*
 * Captures FirmaBasicaAppAppUseCase as a Kodein TypeReference for runtime type lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.FirmaBasicaAppAppUseCase
import org.kodein.di.TypeReference

internal class FirmaBasicaAppAppUseCaseTypeRef : TypeReference<FirmaBasicaAppAppUseCase>()
