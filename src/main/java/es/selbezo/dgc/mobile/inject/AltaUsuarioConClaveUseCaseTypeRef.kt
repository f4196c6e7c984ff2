/*
 * Subclassing TypeReference keeps AltaUsuarioConClaveUseCase as the generic type argument at
 * runtime, so Kodein lookups can use it.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.AltaUsuarioConClaveUseCase

import org.kodein.di.TypeReference

internal class AltaUsuarioConClaveUseCaseTypeRef : TypeReference<AltaUsuarioConClaveUseCase>()
