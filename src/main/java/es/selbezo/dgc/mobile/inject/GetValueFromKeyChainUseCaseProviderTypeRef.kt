/*
 * TypeReference subclass holding SecurityManager as a runtime type token for resolution.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.TypeReference

internal class GetValueFromKeyChainUseCaseProviderTypeRef : TypeReference<es.selbezo.dgc.domain.manager.SecurityManager>()
