/*
 * Captures DeleteLocalDataUseCase as a Kodein TypeReference, keeping its full type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import org.kodein.di.TypeReference

class FragmentModule5InstanceRef1 : TypeReference<DeleteLocalDataUseCase>()
