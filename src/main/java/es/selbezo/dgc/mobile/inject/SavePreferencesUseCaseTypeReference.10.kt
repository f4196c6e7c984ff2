package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase

import org.kodein.di.TypeReference

/**
 * Type reference for obtaining the use case for saving the preferences by using the DI library.
 */
class SavePreferencesUseCaseTypeReference : TypeReference<SavePreferencesUseCase>()
