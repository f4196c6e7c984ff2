package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import org.kodein.di.TypeReference

/**
 * Type token for GetUserByNifUseCase; the superclass type argument survives erasure for lookup.
 */
class GetUserByNifUseCaseTypeReference : TypeReference<GetUserByNifUseCase>()
