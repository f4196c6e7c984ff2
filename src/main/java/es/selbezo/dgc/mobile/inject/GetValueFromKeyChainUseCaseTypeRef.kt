/*
 * Captures GetValueFromKeyChainUseCase as a Kodein type token that survives generic erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase

import org.kodein.di.TypeReference

class GetValueFromKeyChainUseCaseTypeRef : TypeReference<GetValueFromKeyChainUseCase>()
