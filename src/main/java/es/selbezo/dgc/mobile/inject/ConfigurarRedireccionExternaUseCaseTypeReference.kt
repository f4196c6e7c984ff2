/*
 * Subclasses TypeReference so Kodein can resolve ConfigurarRedireccionExternaUseCase bindings
 * through this captured type token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import org.kodein.di.TypeReference

class ConfigurarRedireccionExternaUseCaseTypeReference : TypeReference<ConfigurarRedireccionExternaUseCase>()
