/*
 * Kodein TypeReference subclass that keeps GetPreferencesUseCase as a runtime-readable type.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import org.kodein.di.TypeReference

@Suppress("ClassName")
class GetPreferencesUseCaseRef : TypeReference<GetPreferencesUseCase>()
