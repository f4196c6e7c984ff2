package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase

import org.kodein.di.TypeReference

/**
 * Preserves GetBrowserLoggedUrlUseCase as a generic argument that Kodein reads at runtime.
 */
class GetBrowserLoggedUrlUseCaseTypeReference : TypeReference<GetBrowserLoggedUrlUseCase>()
