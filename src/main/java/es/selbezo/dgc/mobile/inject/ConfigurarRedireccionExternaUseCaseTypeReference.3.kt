package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase

import org.kodein.di.TypeReference

/**
 * Captures ConfigurarRedireccionExternaUseCase as a reified type token despite generic erasure.
 */
class ConfigurarRedireccionExternaUseCaseTypeReference : TypeReference<ConfigurarRedireccionExternaUseCase>()
