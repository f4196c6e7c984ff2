package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase

import org.kodein.di.TypeReference

/**
 * Records GetUserByNifUseCase, not GetUsersFromDbUseCase, as the type resolved for
 * getUserByNifUseCase.
 */
class GetUserByNifUseCaseTypeReference : TypeReference<GetUserByNifUseCase>()
