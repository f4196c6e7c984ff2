package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import org.kodein.di.TypeReference

/**
 * Named subclass keeps the SavePreferencesUseCase type argument readable at runtime despite
 * erasure.
 */
class SavePreferencesUseCaseTypeReference : TypeReference<SavePreferencesUseCase>()
