package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing keeps GetPreferencesUseCase as a runtime type argument for Kodein lookups.
 */
class GetPreferencesUseCaseTypeReference : TypeReference<GetPreferencesUseCase>()
