package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase

import org.kodein.di.TypeReference

/**
 * This subclass lets TT extract ConsultaExpedientesUseCase despite JVM generic erasure.
 */
class ConsultaExpedientesUseCaseTypeReference: TypeReference<ConsultaExpedientesUseCase>()
