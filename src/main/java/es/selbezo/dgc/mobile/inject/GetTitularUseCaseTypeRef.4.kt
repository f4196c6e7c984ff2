package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing preserves GetTitularUseCase past erasure for the Kodein lookup by type.
 */
internal class GetTitularUseCaseTypeRef : TypeReference<GetTitularUseCase>()
