/*
 * Captures ControlAccesoUseCase as a Kodein TypeReference, keeping its full generic type.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase

import org.kodein.di.TypeReference

class ModuleTypeRef35_13 : TypeReference<ControlAccesoUseCase>()
