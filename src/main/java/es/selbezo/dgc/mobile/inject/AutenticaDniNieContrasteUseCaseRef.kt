/*
 * Subclassing Kodein's TypeReference records AutenticaDniNieContrasteUseCase as a type readable at
 * runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import org.kodein.di.TypeReference

@Suppress("ClassName")
class AutenticaDniNieContrasteUseCaseRef : TypeReference<AutenticaDniNieContrasteUseCase>()
