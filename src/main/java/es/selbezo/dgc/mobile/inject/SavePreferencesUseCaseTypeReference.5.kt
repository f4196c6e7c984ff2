package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase

import org.kodein.di.TypeReference

/**
 * Keeps SavePreferencesUseCase in the superclass signature, where erasure cannot remove it.
 */
class SavePreferencesUseCaseTypeReference : TypeReference<SavePreferencesUseCase>()
