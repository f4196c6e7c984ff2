package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase
import org.kodein.di.TypeReference

/**
 * Named subclass keeps DeleteWalletUseCase readable at runtime despite generic erasure.
 */
internal class DeleteWalletUseCaseTypeRef: TypeReference<DeleteWalletUseCase>()
