package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase

import org.kodein.di.TypeReference

/**
 * The subclass records GetUserByNifUseCase so Kodein resolves that exact binding.
 */
class GetUserByNifUseCaseTypeReference : TypeReference<GetUserByNifUseCase>()
