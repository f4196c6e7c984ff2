package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase

import org.kodein.di.TypeReference

/**
 * Concrete superclass argument carries ConfigurarRedireccionExternaUseCase past erasure; a type
 * parameter would not.
 */
class ConfigurarRedireccionExternaUseCaseTypeReference : TypeReference<ConfigurarRedireccionExternaUseCase>()
