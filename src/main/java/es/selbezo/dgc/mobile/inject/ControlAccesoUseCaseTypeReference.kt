/*
 * Runtime type token for looking up ControlAccesoUseCase bindings in Kodein.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase

import org.kodein.di.TypeReference

class ControlAccesoUseCaseTypeReference : TypeReference<ControlAccesoUseCase>()
