package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.AcuseReciboUseCase

import org.kodein.di.TypeReference

/**
 * type reference for [AcuseReciboUseCase]
 */
internal class AcuseReciboUseCaseTypeRef : TypeReference<AcuseReciboUseCase>()
