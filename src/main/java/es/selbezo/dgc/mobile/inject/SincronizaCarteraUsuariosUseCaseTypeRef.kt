/*
 * Captures SincronizaCarteraUsuariosUseCase as a Kodein TypeReference, keeping its full generic
 * type available at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.SincronizaCarteraUsuariosUseCase
import org.kodein.di.TypeReference

internal class SincronizaCarteraUsuariosUseCaseTypeRef : TypeReference<SincronizaCarteraUsuariosUseCase>()
