/*
 * Type token that lets Kodein look up bindings for ApplyHashWithSHAUseCase.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase

import org.kodein.di.TypeReference

class ApplyHashWithSHAUseCaseTypeReference4 :
    TypeReference<ApplyHashWithSHAUseCase>()
