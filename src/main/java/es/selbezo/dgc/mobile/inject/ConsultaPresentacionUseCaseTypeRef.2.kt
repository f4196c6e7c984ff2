package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase

import org.kodein.di.TypeReference

/**
 * Reusable type key so lookups of ConsultaPresentacionUseCase survive erasure.
 */
class ConsultaPresentacionUseCaseTypeRef : TypeReference<ConsultaPresentacionUseCase>()
