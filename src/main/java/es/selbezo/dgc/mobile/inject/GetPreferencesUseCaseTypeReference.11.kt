package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase

import org.kodein.di.TypeReference

/**
 * Exists so Kodein can key its binding lookup on GetPreferencesUseCase.
 */
class GetPreferencesUseCaseTypeReference : TypeReference<GetPreferencesUseCase>()
