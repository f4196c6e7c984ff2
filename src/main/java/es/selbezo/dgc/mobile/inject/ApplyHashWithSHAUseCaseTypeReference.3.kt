package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase

import org.kodein.di.TypeReference

/**
 * Carries ApplyHashWithSHAUseCase as a runtime-visible type argument for the container lookup.
 */
class ApplyHashWithSHAUseCaseTypeReference : TypeReference<ApplyHashWithSHAUseCase>()
