/*
 * Named subclass that keeps AltaNovedadesUseCase's generic type readable at runtime for Kodein.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.AltaNovedadesUseCase

import org.kodein.di.TypeReference

class AltaNovedadesTypeReference : TypeReference<AltaNovedadesUseCase>()
