package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarPinUseCase

import org.kodein.di.TypeReference

/**
 * Subclass pins ValidarPinUseCase so its type survives generic erasure.
 */
internal class ValidarPinUseCaseTypeRef : TypeReference<ValidarPinUseCase>()
