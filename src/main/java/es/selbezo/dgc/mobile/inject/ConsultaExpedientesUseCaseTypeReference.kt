/*
 * Subclasses TypeReference so ConsultaExpedientesUseCase keeps its type for Kodein lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import org.kodein.di.TypeReference

class ConsultaExpedientesUseCaseTypeReference : TypeReference<ConsultaExpedientesUseCase>()
