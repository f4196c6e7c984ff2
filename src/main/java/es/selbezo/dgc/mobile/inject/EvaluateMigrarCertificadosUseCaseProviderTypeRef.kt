/*
 * Subclassing TypeReference keeps SecurityManager's type at runtime for Kodein lookups.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.TypeReference

internal class EvaluateMigrarCertificadosUseCaseProviderTypeRef : TypeReference<es.selbezo.dgc.domain.manager.SecurityManager>()
