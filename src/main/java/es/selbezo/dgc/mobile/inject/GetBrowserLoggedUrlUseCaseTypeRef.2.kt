package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase

import org.kodein.di.TypeReference

/**
 * Records GetBrowserLoggedUrlUseCase as a runtime-visible type for Kodein binding lookup.
 */
class GetBrowserLoggedUrlUseCaseTypeRef : TypeReference<GetBrowserLoggedUrlUseCase>()
