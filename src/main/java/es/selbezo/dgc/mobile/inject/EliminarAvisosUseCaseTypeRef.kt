package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.EliminarAvisosUseCase

import org.kodein.di.TypeReference

/**
 * type reference for [EliminarAvisosUseCase]
 */
internal class EliminarAvisosUseCaseTypeRef : TypeReference<EliminarAvisosUseCase>()
