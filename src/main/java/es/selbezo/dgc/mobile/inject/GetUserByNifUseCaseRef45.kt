/*
 * Records GetUserByNifUseCase as a Kodein type token through the superclass type argument.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase

import org.kodein.di.TypeReference

class GetUserByNifUseCaseRef45 : TypeReference<GetUserByNifUseCase>()
