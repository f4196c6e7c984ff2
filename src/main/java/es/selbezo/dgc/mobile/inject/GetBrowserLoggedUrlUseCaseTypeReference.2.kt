package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase

import org.kodein.di.TypeReference

/**
 * Kodein reads GetBrowserLoggedUrlUseCase from this superclass argument when resolving its
 * binding.
 */
class GetBrowserLoggedUrlUseCaseTypeReference : TypeReference<GetBrowserLoggedUrlUseCase>()
