package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase

import org.kodein.di.TypeReference

/**
 * Captures GetUserByNifUseCase so Kodein can match its binding exactly.
 */
internal class GetUserByNifUseCaseTypeRef : TypeReference<GetUserByNifUseCase>()
