package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import org.kodein.di.TypeReference

/**
 * Records GetTitularUseCase in the superclass signature for TT to read.
 */
internal class GetTitularUseCaseTypeReference : TypeReference<GetTitularUseCase>()
