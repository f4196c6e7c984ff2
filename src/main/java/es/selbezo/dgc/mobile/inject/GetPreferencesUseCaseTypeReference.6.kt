package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase

import org.kodein.di.TypeReference

/**
 * Named type token keeping GetPreferencesUseCase as the lookup key.
 */
internal class GetPreferencesUseCaseTypeReference : TypeReference<GetPreferencesUseCase>()
