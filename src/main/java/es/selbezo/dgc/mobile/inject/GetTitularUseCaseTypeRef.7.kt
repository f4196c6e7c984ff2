package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing keeps GetTitularUseCase in the generic superclass, so it is readable at run time.
 */
class GetTitularUseCaseTypeRef : TypeReference<GetTitularUseCase>()
