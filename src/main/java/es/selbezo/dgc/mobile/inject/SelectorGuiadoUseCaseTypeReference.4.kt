package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import org.kodein.di.TypeReference

/**
 * Type token for SelectorGuiadoUseCase; Kodein matches bindings on this captured type.
 */
class SelectorGuiadoUseCaseTypeReference : TypeReference<SelectorGuiadoUseCase>()
