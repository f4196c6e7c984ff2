/*
 * Captures DeleteLocalDataUseCase as a Kodein TypeReference, keeping its full generic type.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase

import org.kodein.di.TypeReference

class ModuleTypeRef35_15 : TypeReference<DeleteLocalDataUseCase>()
