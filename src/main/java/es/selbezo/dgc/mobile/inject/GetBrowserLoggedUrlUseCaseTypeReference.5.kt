package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase

import org.kodein.di.TypeReference

/**
 * Type reference for obtaining the use case for getting the logged-in browser URL by using the DI
 * library.
 */
class GetBrowserLoggedUrlUseCaseTypeReference : TypeReference<GetBrowserLoggedUrlUseCase>()
