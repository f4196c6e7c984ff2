/*
 * TypeReference subclass that gives Kodein DeleteLocalDataUseCase as a lookup key.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase

import org.kodein.di.TypeReference

class DeleteLocalDataDependency : TypeReference<DeleteLocalDataUseCase>()
