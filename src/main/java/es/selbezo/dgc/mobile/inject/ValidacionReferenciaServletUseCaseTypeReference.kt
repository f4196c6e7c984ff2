/*
 * Holds the ValidacionReferenciaServletUseCase type for building a Kodein TT token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase
import org.kodein.di.TypeReference

class ValidacionReferenciaServletUseCaseTypeReference : TypeReference<ValidacionReferenciaServletUseCase>()
