package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase

import org.kodein.di.TypeReference

/**
 * Preserves the ConfigurarRedireccionExternaUseCase type argument through erasure for Kodein
 * resolution.
 */
class ConfigurarRedireccionExternaUseCaseTypeRef : TypeReference<ConfigurarRedireccionExternaUseCase>()
