/*
 * A Kodein type token for GetBrowserLoggedUrlUseCase, held in the generic superclass past erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase

import org.kodein.di.TypeReference

class GetBrowserLoggedUrlUseCaseTypeRef : TypeReference<GetBrowserLoggedUrlUseCase>()
