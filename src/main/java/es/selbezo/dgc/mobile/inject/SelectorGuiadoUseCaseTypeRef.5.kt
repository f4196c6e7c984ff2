package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import org.kodein.di.TypeReference

/**
 * Reusable type token; the type argument must remain concrete, not generic.
 */
class SelectorGuiadoUseCaseTypeRef : TypeReference<SelectorGuiadoUseCase>()
