/*
 * Named subclass that keeps BajaNovedadesUseCase's generic type readable at runtime for Kodein.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.BajaNovedadesUseCase

import org.kodein.di.TypeReference

class BajaNovedadesTypeReference : TypeReference<BajaNovedadesUseCase>()
