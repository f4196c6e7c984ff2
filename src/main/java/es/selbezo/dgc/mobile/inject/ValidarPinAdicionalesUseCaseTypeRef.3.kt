package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase
import org.kodein.di.TypeReference

/**
 * Named subclass keeps ValidarPinAdicionalesUseCase readable at runtime despite generic erasure.
 */
internal class ValidarPinAdicionalesUseCaseTypeRef: TypeReference<ValidarPinAdicionalesUseCase>()
