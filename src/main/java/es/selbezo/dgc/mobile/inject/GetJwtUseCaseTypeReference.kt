/*
 * Turns GetJwtUseCase into a runtime type that Kodein can match bindings against.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import org.kodein.di.TypeReference

class GetJwtUseCaseTypeReference : TypeReference<GetJwtUseCase>()
