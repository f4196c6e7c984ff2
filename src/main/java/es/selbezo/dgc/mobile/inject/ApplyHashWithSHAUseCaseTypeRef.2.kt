package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase

import org.kodein.di.TypeReference

/**
 * type reference for [ApplyHashWithSHAUseCase]
 */
internal class ApplyHashWithSHAUseCaseTypeRef : TypeReference<ApplyHashWithSHAUseCase>()
