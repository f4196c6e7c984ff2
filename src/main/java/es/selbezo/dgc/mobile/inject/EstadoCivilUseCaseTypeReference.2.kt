package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import org.kodein.di.TypeReference

/**
 * Type token for EstadoCivilUseCase, kept through the superclass generic argument.
 */
class EstadoCivilUseCaseTypeReference : TypeReference<EstadoCivilUseCase>()
