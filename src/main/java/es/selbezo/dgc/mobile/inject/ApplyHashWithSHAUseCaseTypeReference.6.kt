package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase

import org.kodein.di.TypeReference

/**
 * Captures ApplyHashWithSHAUseCase so lookups match its exact class after erasure.
 */
class ApplyHashWithSHAUseCaseTypeReference : TypeReference<ApplyHashWithSHAUseCase>()
