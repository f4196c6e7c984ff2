package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase

import org.kodein.di.TypeReference

/**
 * Carries GetUserByNifUseCase as a supertype argument, so it survives JVM erasure.
 */
class GetUserByNifUseCaseTypeReference : TypeReference<GetUserByNifUseCase>()
