/*
 * Runtime type token for looking up GetUsersFromDbUseCase bindings in Kodein.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase

import org.kodein.di.TypeReference

class GetUsersFromDbUseCaseTypeReference : TypeReference<GetUsersFromDbUseCase>()
