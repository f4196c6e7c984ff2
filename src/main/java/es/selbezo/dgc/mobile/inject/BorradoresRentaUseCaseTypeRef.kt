/*
 * Subclassing Kodein's TypeReference keeps BorradoresRentaUseCase as a runtime type argument for
 * binding lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import org.kodein.di.TypeReference

class BorradoresRentaUseCaseTypeRef : TypeReference<BorradoresRentaUseCase>()
