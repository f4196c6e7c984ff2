/*
 * Subclassing TypeReference preserves GetPreferencesUseCase past erasure for Kodein type-keyed
 * lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import org.kodein.di.TypeReference

class GetPreferencesUseCaseTypeRef : TypeReference<GetPreferencesUseCase>()
