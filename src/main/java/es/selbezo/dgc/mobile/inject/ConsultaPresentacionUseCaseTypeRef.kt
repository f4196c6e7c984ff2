/*
 * Captures ConsultaPresentacionUseCase as a reified generic type so Kodein can resolve its
 * binding.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import org.kodein.di.TypeReference

class ConsultaPresentacionUseCaseTypeRef : TypeReference<ConsultaPresentacionUseCase>()
