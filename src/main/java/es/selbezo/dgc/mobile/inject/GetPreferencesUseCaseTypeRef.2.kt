package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase

import org.kodein.di.TypeReference

/**
 * Named subclass keeps GetPreferencesUseCase as a reified type argument for Kodein lookups.
 */
class GetPreferencesUseCaseTypeRef : TypeReference<GetPreferencesUseCase>()
