package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import org.kodein.di.TypeReference

/**
 * Captures GetBrowserLoggedUrlUseCase so Kodein can match its binding by type.
 */
class GetBrowserLoggedUrlUseCaseTypeReference : TypeReference<GetBrowserLoggedUrlUseCase>()
