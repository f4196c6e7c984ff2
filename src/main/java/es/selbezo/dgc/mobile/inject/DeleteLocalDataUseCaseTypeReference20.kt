/*
 * Type reference for the DeleteLocalDataUseCase from the wallet package.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import org.kodein.di.TypeReference

class DeleteLocalDataUseCaseTypeReference20 : TypeReference<DeleteLocalDataUseCase>()
