package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase

import org.kodein.di.TypeReference

/**
 * Captures DeleteCookiesSgatIdUsrSedeUseCase as a reusable, erasure-proof type key.
 */
class DeleteCookiesSgatIdUsrSedeUseCaseTypeRef : TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>()
