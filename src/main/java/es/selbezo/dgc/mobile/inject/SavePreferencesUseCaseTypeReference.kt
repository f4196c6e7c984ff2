/*
 * Subclasses Kodein's TypeReference to keep SavePreferencesUseCase's type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import org.kodein.di.TypeReference

class SavePreferencesUseCaseTypeReference : TypeReference<SavePreferencesUseCase>()
