/*
 * Named subclass that keeps ObtenerClaveMovilUseCase's generic type readable at runtime for
 * Kodein.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase

import org.kodein.di.TypeReference

class ObtenerClaveMovilTypeReference : TypeReference<ObtenerClaveMovilUseCase>()
