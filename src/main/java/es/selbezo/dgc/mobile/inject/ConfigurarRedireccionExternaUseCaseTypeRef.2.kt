package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import org.kodein.di.TypeReference

/**
 * Subclass preserves ConfigurarRedireccionExternaUseCase at runtime, which erasure would otherwise
 * remove.
 */
class ConfigurarRedireccionExternaUseCaseTypeRef : TypeReference<ConfigurarRedireccionExternaUseCase>()
