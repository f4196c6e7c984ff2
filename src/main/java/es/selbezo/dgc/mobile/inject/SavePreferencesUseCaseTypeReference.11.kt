package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase

import org.kodein.di.TypeReference

/**
 * Captures SavePreferencesUseCase as a runtime type for Kodein binding resolution.
 */
class SavePreferencesUseCaseTypeReference : TypeReference<SavePreferencesUseCase>()
