package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import org.kodein.di.TypeReference

/**
 * Named subclass keeps ConfigurarRedireccionExternaUseCase readable at runtime for Kodein type
 * lookups.
 */
class ConfigurarRedireccionExternaUseCaseTypeReference : TypeReference<ConfigurarRedireccionExternaUseCase>()
