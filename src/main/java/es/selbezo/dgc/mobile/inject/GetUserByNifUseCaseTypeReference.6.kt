package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase

import org.kodein.di.TypeReference

/**
 * Kodein reads GetUserByNifUseCase from this class's generic superclass signature.
 */
class GetUserByNifUseCaseTypeReference : TypeReference<GetUserByNifUseCase>()
