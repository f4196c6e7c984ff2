package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase

import org.kodein.di.TypeReference

/**
 * Captures ApplyHashWithSHAUseCase as a type token, shared as one object instance.
 */
object ApplyHashWithSHAUseCaseTypeReference : TypeReference<ApplyHashWithSHAUseCase>() {}
