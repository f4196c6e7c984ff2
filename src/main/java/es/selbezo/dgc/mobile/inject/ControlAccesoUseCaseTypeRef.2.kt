package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase

import org.kodein.di.TypeReference

/**
 * Subclass retains ControlAccesoUseCase as its type argument so Kodein can read it.
 */
class ControlAccesoUseCaseTypeRef : TypeReference<ControlAccesoUseCase>()
