/*
 * Records DeleteLocalDataUseCase as a Kodein type token for typed lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase

import org.kodein.di.TypeReference

class DeleteLocalDataUseCaseRef45 : TypeReference<DeleteLocalDataUseCase>()
