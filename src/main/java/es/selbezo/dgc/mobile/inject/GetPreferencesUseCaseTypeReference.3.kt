package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import org.kodein.di.TypeReference

/**
 * Subclassing keeps the generic argument, so Kodein can match the GetPreferencesUseCase binding.
 */
class GetPreferencesUseCaseTypeReference : TypeReference<GetPreferencesUseCase>()
