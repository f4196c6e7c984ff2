package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase

import org.kodein.di.TypeReference

/**
 * Type token for DeleteWalletUseCase; the superclass carries the type argument.
 */
class DeleteWalletUseCaseTypeRef : TypeReference<DeleteWalletUseCase>()
