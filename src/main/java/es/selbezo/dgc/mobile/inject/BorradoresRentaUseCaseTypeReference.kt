/*
 * Gives Kodein a runtime token for BorradoresRentaUseCase through TypeReference subclassing.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import org.kodein.di.TypeReference

class BorradoresRentaUseCaseTypeReference : TypeReference<BorradoresRentaUseCase>()
