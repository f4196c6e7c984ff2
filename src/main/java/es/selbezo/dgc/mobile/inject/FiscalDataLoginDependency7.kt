/*
 * Captures GetValueFromKeyChainUseCase as the lookup type for slot seven below.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase

import org.kodein.di.TypeReference

class FiscalDataLoginDependency7 : TypeReference<GetValueFromKeyChainUseCase>()
