package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import org.kodein.di.TypeReference

/**
 * Reusable type token identifying GetTitularUseCase bindings in the Kodein container.
 */
class GetTitularUseCaseTypeReference : TypeReference<GetTitularUseCase>()
