package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase

import org.kodein.di.TypeReference

/**
 * Type reference for obtaining the use case for configuring the external redirection by using the
 * DI library.
 */
class ConfigurarRedireccionExternaUseCaseTypeReference :
    TypeReference<ConfigurarRedireccionExternaUseCase>()
