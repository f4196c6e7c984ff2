package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing captures ConfigurarRedireccionExternaUseCase past erasure for Kodein type lookups.
 */
class ConfigurarRedireccionExternaUseCaseTypeRef :
    TypeReference<ConfigurarRedireccionExternaUseCase>()
