package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase

import org.kodein.di.TypeReference

/**
 * Captures SavePreferencesUseCase as a type token, shared as one object instance.
 */
object SavePreferencesUseCaseTypeReference : TypeReference<SavePreferencesUseCase>() {}
