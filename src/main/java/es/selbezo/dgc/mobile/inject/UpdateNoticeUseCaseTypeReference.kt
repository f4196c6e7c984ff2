/*
 * Captures the full generic type of UpdateNoticeUseCase for Kodein lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.UpdateNoticeUseCase

import org.kodein.di.TypeReference

class UpdateNoticeUseCaseTypeReference : TypeReference<UpdateNoticeUseCase>()
