package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase

import org.kodein.di.TypeReference

/**
 * Named token reused by the provider; its concrete argument selects the binding.
 */
class SavePreferencesUseCaseTypeReference : TypeReference<SavePreferencesUseCase>()
