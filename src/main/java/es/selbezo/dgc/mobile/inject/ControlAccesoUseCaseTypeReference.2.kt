package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import org.kodein.di.TypeReference

/**
 * Captures ControlAccesoUseCase so the container can resolve it by full type.
 */
class ControlAccesoUseCaseTypeReference : TypeReference<ControlAccesoUseCase>()
