package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase

import org.kodein.di.TypeReference

/**
 * Clase de conversión para convertir la clase ControlAccesoUseCase en un
 * tipo comprensible a Kodein para realizar el proceso de inyección de dependencias.
 */
class ControlAccesoUseCaseTypeReference : TypeReference<ControlAccesoUseCase>()
