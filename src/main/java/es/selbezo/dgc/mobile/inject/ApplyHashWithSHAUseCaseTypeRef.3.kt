package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing keeps ApplyHashWithSHAUseCase visible as the superclass type argument at runtime.
 */
class ApplyHashWithSHAUseCaseTypeRef : TypeReference<ApplyHashWithSHAUseCase>()
