package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase

import org.kodein.di.TypeReference

/**
 * Subclass form preserves SavePreferencesUseCase as the type argument at runtime.
 */
class SavePreferencesUseCaseTypeReference : TypeReference<SavePreferencesUseCase>()
