/*
 * Captures GetPreferencesUseCase as a Kodein TypeReference whose type argument survives erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase

import org.kodein.di.TypeReference

class ModuleTypeRef35_1 : TypeReference<GetPreferencesUseCase>()
