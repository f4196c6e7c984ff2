/*
 * Kodein TypeReference subclass whose generic superclass keeps GetBrowserLoggedUrlUseCase's full
 * type after erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase

import org.kodein.di.TypeReference

class InlinedInstanceRef47_17 : TypeReference<GetBrowserLoggedUrlUseCase>()
