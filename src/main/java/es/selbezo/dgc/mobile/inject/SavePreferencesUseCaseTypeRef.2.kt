package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase

import org.kodein.di.TypeReference

/**
 * Binding key for SavePreferencesUseCase; the subclass keeps the type past erasure.
 */
class SavePreferencesUseCaseTypeRef : TypeReference<SavePreferencesUseCase>()
