/*
 * Named type token carrying ValidarPinUseCase's full type for Kodein lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarPinUseCase

import org.kodein.di.TypeReference

internal class ValidarPinUseCaseTypeRef : TypeReference<ValidarPinUseCase>()
