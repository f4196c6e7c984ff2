/*
 * Subclass of TypeReference naming GetPreferencesUseCase for Kodein retrieval.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import org.kodein.di.TypeReference

class GetPreferencesUseCaseTypeReference20 : TypeReference<GetPreferencesUseCase>()
