package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase

import org.kodein.di.TypeReference

/**
 * A named subclass keeps ConsultaBorradorUseCase readable from its generic supertype at runtime.
 */
class ConsultaBorradorUseCaseTypeReference: TypeReference<ConsultaBorradorUseCase>()
