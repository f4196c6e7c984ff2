/*
 * TypeReference subclass that carries SecurityManager's type at runtime for lookups.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.TypeReference

internal class SaveValueIntoKeyChainUseCaseProviderTypeRef : TypeReference<es.selbezo.dgc.domain.manager.SecurityManager>()
