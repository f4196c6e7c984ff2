package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase

import org.kodein.di.TypeReference

/**
 * Type reference used to look up ControlAccesoUseCase in the injection context.
 */
object ModalActivityDependency6 : TypeReference<ControlAccesoUseCase>()
