package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing keeps the generic argument available at runtime for Kodein lookup.
 */
class ConfigurarRedireccionExternaUseCaseTypeReference : TypeReference<ConfigurarRedireccionExternaUseCase>()
