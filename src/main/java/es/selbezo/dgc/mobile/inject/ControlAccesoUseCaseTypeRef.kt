/*
 * Kodein obtains ControlAccesoUseCase from this subclass's generic superclass when matching
 * bindings.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import org.kodein.di.TypeReference

class ControlAccesoUseCaseTypeRef : TypeReference<ControlAccesoUseCase>()
