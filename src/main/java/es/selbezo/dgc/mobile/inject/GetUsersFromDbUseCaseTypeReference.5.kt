package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing keeps the generic type argument at runtime despite erasure, for Kodein lookup.
 */
class GetUsersFromDbUseCaseTypeReference : TypeReference<GetUsersFromDbUseCase>()
