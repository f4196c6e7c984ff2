/*
 * Singleton Kodein type token preserving GetGeneralNoticesUseCase for dependency lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetGeneralNoticesUseCase

import org.kodein.di.TypeReference

object GetGeneralNoticesUseCaseTypeReference : TypeReference<GetGeneralNoticesUseCase>() {}
