/*
 * Carries the ConsultaPresentacionUseCase type into TT so the container can resolve it.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import org.kodein.di.TypeReference

class ConsultaPresentacionUseCaseTypeReference : TypeReference<ConsultaPresentacionUseCase>()
