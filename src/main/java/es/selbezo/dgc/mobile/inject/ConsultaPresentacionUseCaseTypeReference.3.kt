package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase

import org.kodein.di.TypeReference

/**
 * Exists only so ConsultaPresentacionUseCase survives generic erasure when resolved by type.
 */
class ConsultaPresentacionUseCaseTypeReference : TypeReference<ConsultaPresentacionUseCase>()
