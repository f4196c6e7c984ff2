package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPersonalNoticesUseCase

import org.kodein.di.TypeReference

/**
 * type reference for [GetPersonalNoticesUseCase]
 */
internal class GetPersonalNoticesUseCaseTypeRef : TypeReference<GetPersonalNoticesUseCase>()
