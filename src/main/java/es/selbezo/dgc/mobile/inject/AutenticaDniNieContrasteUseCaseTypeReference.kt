/*
 * Subclasses Kodein's TypeReference so AutenticaDniNieContrasteUseCase's full type stays readable
 * at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import org.kodein.di.TypeReference

class AutenticaDniNieContrasteUseCaseTypeReference : TypeReference<AutenticaDniNieContrasteUseCase>()
