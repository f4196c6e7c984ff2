package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import org.kodein.di.TypeReference

/**
 * Named subclass keeps EstadoCivilUseCase readable at runtime despite generic erasure.
 */
internal class EstadoCivilUseCaseTypeRef: TypeReference<EstadoCivilUseCase>()
