/*
 * Subclassing TypeReference keeps BajaUsuarioUseCase in the class signature, so Kodein can look up
 * that type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase

import org.kodein.di.TypeReference

class BajaUsuarioUseCaseTypeRef : TypeReference<BajaUsuarioUseCase>()
