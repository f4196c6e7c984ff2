package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import org.kodein.di.TypeReference

/**
 * Kodein TypeReference subclass that keeps SavePreferencesUseCase as a runtime-readable type.
 */
@Suppress("ClassName")
class SavePreferencesUseCaseRef : TypeReference<SavePreferencesUseCase>()
