/*
 * Kodein type reference whose subclass keeps ConsultaBorradorUseCase as its generic type at
 * runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase

import org.kodein.di.TypeReference

class ConsultaBorradorUseCaseTypeRef : TypeReference<ConsultaBorradorUseCase>()
