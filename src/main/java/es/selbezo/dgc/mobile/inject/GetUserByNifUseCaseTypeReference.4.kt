package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase

import org.kodein.di.TypeReference

/**
 * Captures GetUserByNifUseCase as a type token, shared as one object instance.
 */
object GetUserByNifUseCaseTypeReference : TypeReference<GetUserByNifUseCase>() {}
