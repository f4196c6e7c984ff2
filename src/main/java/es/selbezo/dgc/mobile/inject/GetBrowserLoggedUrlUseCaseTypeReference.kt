/*
 * Subclasses TypeReference so Kodein keeps GetBrowserLoggedUrlUseCase as a runtime type token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import org.kodein.di.TypeReference

class GetBrowserLoggedUrlUseCaseTypeReference : TypeReference<GetBrowserLoggedUrlUseCase>()
