package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import org.kodein.di.TypeReference

/**
 * The anonymous supertype keeps GetUsersFromDbUseCase visible for Kodein type-token lookup.
 */
internal class GetUsersFromDbUseCaseTypeReference : TypeReference<GetUsersFromDbUseCase>()
