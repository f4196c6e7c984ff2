package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase

import org.kodein.di.TypeReference

/**
 * Captures ApplyHashWithSHAUseCase at runtime so Kodein can key its binding.
 */
class ApplyHashWithSHAUseCaseTypeRef : TypeReference<ApplyHashWithSHAUseCase>()
