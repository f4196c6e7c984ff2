/*
 * Runtime type token for looking up GetUserByNifUseCase bindings in Kodein.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase

import org.kodein.di.TypeReference

class GetUserByNifUseCaseTypeReference : TypeReference<GetUserByNifUseCase>()
