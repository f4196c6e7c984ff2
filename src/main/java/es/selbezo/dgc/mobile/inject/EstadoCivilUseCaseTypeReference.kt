/*
 * Runtime type token for looking up EstadoCivilUseCase bindings in Kodein.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase

import org.kodein.di.TypeReference

class EstadoCivilUseCaseTypeReference : TypeReference<EstadoCivilUseCase>()
