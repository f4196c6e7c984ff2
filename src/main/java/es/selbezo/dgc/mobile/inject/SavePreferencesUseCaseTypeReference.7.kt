package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase

import org.kodein.di.TypeReference

/**
 * The lookup key is SavePreferencesUseCase itself. This class is only the carrier.
 */
class SavePreferencesUseCaseTypeReference :
    TypeReference<SavePreferencesUseCase>()
