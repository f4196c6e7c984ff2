package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import org.kodein.di.TypeReference

/**
 * Captures GetUserByNifUseCase as a full type token for Kodein lookup.
 */
internal class GetUserByNifUseCaseTypeReference : TypeReference<GetUserByNifUseCase>()
