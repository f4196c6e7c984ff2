package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import org.kodein.di.TypeReference

/**
 * Subclassing keeps GetPreferencesUseCase in the superclass signature, so erasure cannot drop it.
 */
internal class GetPreferencesUseCaseTypeReference : TypeReference<GetPreferencesUseCase>()
