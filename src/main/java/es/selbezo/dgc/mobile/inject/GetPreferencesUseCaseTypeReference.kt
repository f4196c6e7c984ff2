/*
 * Subclasses Kodein's TypeReference to keep GetPreferencesUseCase's type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import org.kodein.di.TypeReference

class GetPreferencesUseCaseTypeReference : TypeReference<GetPreferencesUseCase>()
