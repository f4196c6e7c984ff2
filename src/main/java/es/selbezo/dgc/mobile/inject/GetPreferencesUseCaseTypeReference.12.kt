package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase

import org.kodein.di.TypeReference

/**
 * Named subclass keeps GetPreferencesUseCase as its generic argument at runtime, despite erasure.
 */
class GetPreferencesUseCaseTypeReference : TypeReference<GetPreferencesUseCase>()
