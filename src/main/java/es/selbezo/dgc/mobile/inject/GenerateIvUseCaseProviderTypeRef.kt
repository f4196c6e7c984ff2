/*
 * Anonymous-style TypeReference subclass capturing SecurityManager as a runtime type token.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.TypeReference

internal class GenerateIvUseCaseProviderTypeRef : TypeReference<es.selbezo.dgc.domain.manager.SecurityManager>()
