package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import org.kodein.di.TypeReference

/**
 * Named subclass keeps ControlAccesoUseCase readable at runtime despite generic erasure.
 */
internal class ControlAccesoUseCaseTypeRef: TypeReference<ControlAccesoUseCase>()
