/*
 * Subclassing TypeReference keeps GetAllNoticesUseCase's generic type at runtime, for Kodein
 * lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetAllNoticesUseCase

import org.kodein.di.TypeReference

internal class GetAllNoticesUseCaseTypeRef : TypeReference<GetAllNoticesUseCase>()
