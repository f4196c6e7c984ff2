/*
 * TypeReference subclass holding ApiAEATRepository as a runtime type token for Kodein.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.TypeReference

internal class SelectorGuiadoUseCaseProviderTypeRef : TypeReference<es.selbezo.dgc.domain.repository.ApiAEATRepository>()
