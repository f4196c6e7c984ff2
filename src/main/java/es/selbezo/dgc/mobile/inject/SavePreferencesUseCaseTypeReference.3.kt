package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import org.kodein.di.TypeReference

/**
 * Captures SavePreferencesUseCase so the container can resolve it by full type.
 */
class SavePreferencesUseCaseTypeReference : TypeReference<SavePreferencesUseCase>()
