/*
 * Kodein TypeReference subclass whose generic superclass keeps
 * ConfigurarRedireccionExternaUseCase's full type available after erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase

import org.kodein.di.TypeReference

class InlinedInstanceRef47_11 : TypeReference<ConfigurarRedireccionExternaUseCase>()
