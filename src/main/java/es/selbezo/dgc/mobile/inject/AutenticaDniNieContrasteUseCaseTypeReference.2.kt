package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import org.kodein.di.TypeReference

/**
 * Captures AutenticaDniNieContrasteUseCase for type-based resolution in the Kodein container.
 */
class AutenticaDniNieContrasteUseCaseTypeReference : TypeReference<AutenticaDniNieContrasteUseCase>()
