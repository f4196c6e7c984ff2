/*
 * TypeReference subclass recording ApiAEATRepository as a runtime type token for resolution.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.TypeReference

internal class ValidacionReferenciaServletUseCaseProviderTypeRef :
    TypeReference<es.selbezo.dgc.domain.repository.ApiAEATRepository>()
