package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase

import org.kodein.di.TypeReference

/**
 * Declaring the subclass keeps GetPreferencesUseCase in the superclass signature for lookup.
 */
class GetPreferencesUseCaseTypeReference: TypeReference<GetPreferencesUseCase>()
