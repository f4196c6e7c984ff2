package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import org.kodein.di.TypeReference

/**
 * Captures ApplyHashWithSHAUseCase as a runtime type for Kodein binding resolution.
 */
class ApplyHashWithSHAUseCaseTypeReference : TypeReference<ApplyHashWithSHAUseCase>()
