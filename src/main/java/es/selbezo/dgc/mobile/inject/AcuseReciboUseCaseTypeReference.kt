package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.AcuseReciboUseCase

import org.kodein.di.TypeReference

/**
 * Captures AcuseReciboUseCase as a type token, shared as one object instance.
 */
object AcuseReciboUseCaseTypeReference : TypeReference<AcuseReciboUseCase>() {}
