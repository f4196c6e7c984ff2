/*
 * TypeReference subclass capturing SecurityManager as a runtime type token for Kodein.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.TypeReference

internal class MigrarCertificadosUseCaseProviderTypeRef : TypeReference<es.selbezo.dgc.domain.manager.SecurityManager>()
