package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase

import org.kodein.di.TypeReference

/**
 * Named subclass records SavePreferencesUseCase as the generic argument Kodein reads.
 */
class SavePreferencesUseCaseTypeRef : TypeReference<SavePreferencesUseCase>()
