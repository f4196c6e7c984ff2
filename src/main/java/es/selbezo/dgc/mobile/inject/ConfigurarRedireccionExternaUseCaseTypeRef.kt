/*
 * Subclassing Kodein's TypeReference keeps ConfigurarRedireccionExternaUseCase in the generic
 * superclass, so the type survives erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase

import org.kodein.di.TypeReference

class ConfigurarRedireccionExternaUseCaseTypeRef :
    TypeReference<ConfigurarRedireccionExternaUseCase>()
