package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import org.kodein.di.TypeReference

/**
 * Named subclass keeps the GetPreferencesUseCase type argument readable at runtime despite
 * erasure.
 */
class GetPreferencesUseCaseTypeReference : TypeReference<GetPreferencesUseCase>()
