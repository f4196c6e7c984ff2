package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase

import org.kodein.di.TypeReference

/**
 * Keeps the ApplyHashWithSHAUseCase type argument available for Kodein lookups after erasure.
 */
class ApplyHashWithSHATypeReference : TypeReference<ApplyHashWithSHAUseCase>()
