package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase

import org.kodein.di.TypeReference

/**
 * Preserves the ApplyHashWithSHAUseCase type argument so Kodein finds its binding.
 */
class ApplyHashWithSHAUseCaseTypeRef : TypeReference<ApplyHashWithSHAUseCase>()
