/*
 * Records SavePreferencesUseCase as a Kodein type token through the superclass type argument.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase

import org.kodein.di.TypeReference

class SavePreferencesUseCaseRef45 : TypeReference<SavePreferencesUseCase>()
