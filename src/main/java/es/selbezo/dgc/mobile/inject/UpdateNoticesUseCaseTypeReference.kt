/*
 * Singleton Kodein type token preserving UpdateNoticesUseCase for dependency lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.UpdateNoticesUseCase

import org.kodein.di.TypeReference

object UpdateNoticesUseCaseTypeReference : TypeReference<UpdateNoticesUseCase>() {}
