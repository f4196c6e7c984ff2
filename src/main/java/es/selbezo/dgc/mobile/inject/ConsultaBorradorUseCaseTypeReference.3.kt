package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing keeps ConsultaBorradorUseCase readable at runtime for Kodein lookup.
 */
class ConsultaBorradorUseCaseTypeReference : TypeReference<ConsultaBorradorUseCase>()
