package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import org.kodein.di.TypeReference

/**
 * Named subclass keeps GetPreferencesUseCase readable at runtime despite generic erasure.
 */
internal class GetPreferencesUseCaseTypeRef: TypeReference<GetPreferencesUseCase>()
