package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import org.kodein.di.TypeReference

/**
 * Named subclass keeps BorradoresRentaUseCase readable at runtime despite generic erasure.
 */
internal class BorradoresRentaUseCaseTypeRef: TypeReference<BorradoresRentaUseCase>()
