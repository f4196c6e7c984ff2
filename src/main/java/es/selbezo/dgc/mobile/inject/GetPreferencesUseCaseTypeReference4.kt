/*
 * Type token that lets Kodein look up bindings for GetPreferencesUseCase.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase

import org.kodein.di.TypeReference

class GetPreferencesUseCaseTypeReference4 :
    TypeReference<GetPreferencesUseCase>()
