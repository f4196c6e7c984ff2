/*
 * Captures GetUserByNifUseCase as a Kodein type token through its generic superclass, surviving
 * erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase

import org.kodein.di.TypeReference

class GetUserByNifUseCaseTypeRef : TypeReference<GetUserByNifUseCase>()
