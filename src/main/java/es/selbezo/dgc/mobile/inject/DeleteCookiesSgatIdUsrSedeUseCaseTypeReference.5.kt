package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase

import org.kodein.di.TypeReference

/**
 * Captures DeleteCookiesSgatIdUsrSedeUseCase as a type token, shared as one object instance.
 */
object DeleteCookiesSgatIdUsrSedeUseCaseTypeReference : TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>() {}
