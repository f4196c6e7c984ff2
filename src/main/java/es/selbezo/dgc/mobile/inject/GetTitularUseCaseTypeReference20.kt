/*
 * Names the wallet package's GetTitularUseCase for type-based retrieval from Kodein.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import org.kodein.di.TypeReference

class GetTitularUseCaseTypeReference20 : TypeReference<GetTitularUseCase>()
