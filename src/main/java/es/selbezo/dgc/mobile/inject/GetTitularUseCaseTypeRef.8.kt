package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import org.kodein.di.TypeReference

/**
 * Captures GetTitularUseCase so Kodein can match its binding by type.
 */
class GetTitularUseCaseTypeRef : TypeReference<GetTitularUseCase>()
