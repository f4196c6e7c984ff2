package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetContentMenuUseCase

import org.kodein.di.TypeReference

/**
 * TypeReference de [GetContentMenuUseCase].
 */
class GetContentMenuTypeReference : TypeReference<GetContentMenuUseCase>()
