package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing pins SavePreferencesUseCase so Kodein can read it despite erasure.
 */
class SavePreferencesUseCaseTypeRef : TypeReference<SavePreferencesUseCase>()
