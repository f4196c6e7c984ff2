/*
 * Kodein TypeReference subclass whose generic superclass keeps ConsultaBorradorUseCase available
 * for runtime type lookup.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase
import org.kodein.di.TypeReference

@Suppress("ClassName")
class ConsultaBorradorUseCaseRef : TypeReference<ConsultaBorradorUseCase>()
