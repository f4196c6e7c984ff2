package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.UpdateNoticesUseCase

import org.kodein.di.TypeReference

/**
 * type reference for [UpdateNoticesUseCase]
 */
internal class UpdateNoticesUseCaseTypeRef : TypeReference<UpdateNoticesUseCase>()
