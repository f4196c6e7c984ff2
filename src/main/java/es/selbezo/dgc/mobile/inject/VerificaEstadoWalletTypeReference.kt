package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.VerificaEstadoWalletUseCase

import org.kodein.di.TypeReference

/**
 * TypeReference de [VerificaEstadoWalletUseCase].
 *
 */
class VerificaEstadoWalletTypeReference : TypeReference<VerificaEstadoWalletUseCase>()
