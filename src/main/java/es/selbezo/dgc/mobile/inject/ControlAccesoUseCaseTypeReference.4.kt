package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing keeps ControlAccesoUseCase readable at runtime for Kodein lookup.
 */
class ControlAccesoUseCaseTypeReference : TypeReference<ControlAccesoUseCase>()
