package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase

import org.kodein.di.TypeReference

/**
 * TypeReference de [GetPreferencesUseCase].
 */
class GetPreferencesTypeReference : TypeReference<GetPreferencesUseCase>()
