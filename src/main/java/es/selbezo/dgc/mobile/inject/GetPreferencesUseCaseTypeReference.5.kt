package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing keeps GetPreferencesUseCase readable at runtime for Kodein type matching.
 */
class GetPreferencesUseCaseTypeReference : TypeReference<GetPreferencesUseCase>()
