package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase

import org.kodein.di.TypeReference

/**
 * type reference for [DeleteCookiesSgatIdUsrSedeUseCase]
 */
internal class DeleteCookiesSgatIdUsrSedeUseCaseTypeRef : TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>()
