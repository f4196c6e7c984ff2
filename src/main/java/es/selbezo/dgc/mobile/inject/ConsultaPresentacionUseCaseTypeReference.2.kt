package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase

import org.kodein.di.TypeReference

/**
 * Anonymous-free subclass so Kodein can read ConsultaPresentacionUseCase from superclass metadata.
 */
class ConsultaPresentacionUseCaseTypeReference : TypeReference<ConsultaPresentacionUseCase>()
