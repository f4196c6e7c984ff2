/*
 * Kodein TypeReference subclass that keeps GetUserByNifUseCase as a runtime-readable type.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import org.kodein.di.TypeReference

@Suppress("ClassName")
class GetUserByNifUseCaseRef : TypeReference<GetUserByNifUseCase>()
