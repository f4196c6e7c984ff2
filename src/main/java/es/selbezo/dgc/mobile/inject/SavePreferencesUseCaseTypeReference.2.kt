package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import org.kodein.di.TypeReference

/**
 * Subclassing TypeReference keeps SavePreferencesUseCase available at runtime for binding lookup.
 */
class SavePreferencesUseCaseTypeReference : TypeReference<SavePreferencesUseCase>()
