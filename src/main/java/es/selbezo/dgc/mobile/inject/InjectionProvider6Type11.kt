package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase

import org.kodein.di.TypeReference

/**
 * Type reference used to look up GetValueFromKeyChainUseCase in the injection context.
 */
object InjectionProvider6Type11 : TypeReference<GetValueFromKeyChainUseCase>()
