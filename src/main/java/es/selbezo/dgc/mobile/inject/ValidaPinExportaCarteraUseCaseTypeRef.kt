/*
 * Captures ValidaPinExportaCarteraUseCase as a Kodein TypeReference, keeping its generic type
 * available at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.ValidaPinExportaCarteraUseCase
import org.kodein.di.TypeReference

internal class ValidaPinExportaCarteraUseCaseTypeRef : TypeReference<ValidaPinExportaCarteraUseCase>()
