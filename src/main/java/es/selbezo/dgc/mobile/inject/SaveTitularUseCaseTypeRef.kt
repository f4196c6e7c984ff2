/*
 * Subclassing TypeReference keeps SaveTitularUseCase's generic type at runtime, for Kodein
 * lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.SaveTitularUseCase

import org.kodein.di.TypeReference

internal class SaveTitularUseCaseTypeRef : TypeReference<SaveTitularUseCase>()
