/*
 * Captures GetValueFromKeyChainUseCase as a Kodein TypeReference, keeping its generic type.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase

import org.kodein.di.TypeReference

class ModuleTypeRef35_10 : TypeReference<GetValueFromKeyChainUseCase>()
