/*
 * Records GetPreferencesUseCase as a Kodein type token through the superclass type argument.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase

import org.kodein.di.TypeReference

class GetPreferencesUseCaseRef45 : TypeReference<GetPreferencesUseCase>()
