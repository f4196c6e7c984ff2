/*
 * Subclassing TypeReference fixes ApiAEATRepository as the type VerificaTitulablesUseCaseProvider
 * resolves.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.repository.ApiAEATRepository

import org.kodein.di.TypeReference

class VerificaTitulablesApiAEATRepositoryType : TypeReference<ApiAEATRepository>()
