/*
 * Keeps the AcuseReciboUseCase generic type at runtime for Kodein lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.AcuseReciboUseCase

import org.kodein.di.TypeReference

class AcuseReciboUseCaseTypeReference : TypeReference<AcuseReciboUseCase>()
