package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase

import org.kodein.di.TypeReference

/**
 * TypeReference de [ConsultaPresentacionUseCase].
 *
 */
class ConsultaPresentacionTypeReference : TypeReference<ConsultaPresentacionUseCase>()
