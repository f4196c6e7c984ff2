package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase

import org.kodein.di.TypeReference

/**
 * Type reference for the retrieval of the preferences by using the DI library.
 */
class GetPreferencesUseCaseTypeReference : TypeReference<GetPreferencesUseCase>()
