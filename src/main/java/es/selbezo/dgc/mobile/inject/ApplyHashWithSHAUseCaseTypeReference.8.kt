package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase

import org.kodein.di.TypeReference

/**
 * Type reference for obtaining the use case for applying a SHA hash by using the DI library.
 */
class ApplyHashWithSHAUseCaseTypeReference : TypeReference<ApplyHashWithSHAUseCase>()
