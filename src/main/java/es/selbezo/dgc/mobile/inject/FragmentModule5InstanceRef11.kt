/*
 * Captures GetValueFromKeyChainUseCase as a Kodein TypeReference, keeping its full type at
 * runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import org.kodein.di.TypeReference

class FragmentModule5InstanceRef11 : TypeReference<GetValueFromKeyChainUseCase>()
