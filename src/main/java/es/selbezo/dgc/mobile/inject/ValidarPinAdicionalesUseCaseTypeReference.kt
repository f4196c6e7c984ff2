/*
 * Keeps the ValidarPinAdicionalesUseCase type available after erasure so Kodein can match its
 * binding.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase
import org.kodein.di.TypeReference

class ValidarPinAdicionalesUseCaseTypeReference : TypeReference<ValidarPinAdicionalesUseCase>()
