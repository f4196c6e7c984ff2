/*
 * Registers ConsultaBorradorUseCase as a Kodein type token, read through its generic superclass.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase

import org.kodein.di.TypeReference

class ConsultaBorradorUseCaseTypeReference : TypeReference<ConsultaBorradorUseCase>()
