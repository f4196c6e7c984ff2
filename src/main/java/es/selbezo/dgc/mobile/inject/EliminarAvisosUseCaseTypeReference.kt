/*
 * Singleton Kodein type token that keeps EliminarAvisosUseCase available at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.EliminarAvisosUseCase

import org.kodein.di.TypeReference

object EliminarAvisosUseCaseTypeReference : TypeReference<EliminarAvisosUseCase>() {}
