/*
 * Records ConsultaBorradorUseCase as a Kodein type token through the superclass type argument.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase

import org.kodein.di.TypeReference

class ConsultaBorradorUseCaseRef45 : TypeReference<ConsultaBorradorUseCase>()
