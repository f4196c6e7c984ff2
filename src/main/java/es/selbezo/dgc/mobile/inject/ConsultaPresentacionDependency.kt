/*
 * Subclassing TypeReference captures ConsultaPresentacionUseCase as a Kodein lookup type.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase

import org.kodein.di.TypeReference

class ConsultaPresentacionDependency : TypeReference<ConsultaPresentacionUseCase>()
