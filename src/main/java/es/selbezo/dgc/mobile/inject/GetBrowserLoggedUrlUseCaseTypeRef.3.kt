package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase

import org.kodein.di.TypeReference

/**
 * Retains GetBrowserLoggedUrlUseCase as a runtime type argument for Kodein bindings.
 */
class GetBrowserLoggedUrlUseCaseTypeRef : TypeReference<GetBrowserLoggedUrlUseCase>()
