package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase

import org.kodein.di.TypeReference

/**
 * The named subclass records SelectorGuiadoUseCase in its superclass, which keeps the type despite
 * erasure.
 */
class SelectorGuiadoUseCaseTypeRef : TypeReference<SelectorGuiadoUseCase>()
