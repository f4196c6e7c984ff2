/*
 * Singleton token preserving the ConsultaSuscripcionesUseCase type for Kodein binding and
 * retrieval.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConsultaSuscripcionesUseCase

import org.kodein.di.TypeReference

object ConsultaSuscripcionesUseCaseTypeReference : TypeReference<ConsultaSuscripcionesUseCase>() {}
