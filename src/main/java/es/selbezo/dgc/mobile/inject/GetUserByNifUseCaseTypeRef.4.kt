package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import org.kodein.di.TypeReference

/**
 * Named subclass keeps GetUserByNifUseCase readable at runtime despite generic erasure.
 */
internal class GetUserByNifUseCaseTypeRef: TypeReference<GetUserByNifUseCase>()
