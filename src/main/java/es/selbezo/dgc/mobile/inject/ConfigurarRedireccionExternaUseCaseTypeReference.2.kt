package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase

import org.kodein.di.TypeReference

/**
 * Records ConfigurarRedireccionExternaUseCase in the superclass signature for type-keyed Kodein
 * lookups.
 */
class ConfigurarRedireccionExternaUseCaseTypeReference : TypeReference<ConfigurarRedireccionExternaUseCase>()
