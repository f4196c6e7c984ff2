/*
 * Captures the use case type for Kodein by subclassing TypeReference, so the generic argument
 * survives erasure at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase

import org.kodein.di.TypeReference

internal class ApplyHashWithSHATypeReference : TypeReference<ApplyHashWithSHAUseCase>()
