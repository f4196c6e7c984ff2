/*
 * Captures ApiAEATRepository as a runtime type token; the ratification-of-domicile use case
 * provider resolves its repository through it.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.repository.ApiAEATRepository
import org.kodein.di.TypeReference

internal class CheckRatificacionDomicilioApiAEATRepositoryTypeRef : TypeReference<ApiAEATRepository>()
