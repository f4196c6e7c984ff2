package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase

import org.kodein.di.TypeReference

/**
 * Type reference used to look up GetPreferencesUseCase in the injection context.
 */
object InjectionProvider6Type1  : TypeReference<GetPreferencesUseCase>()
