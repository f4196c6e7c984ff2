package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase

import org.kodein.di.TypeReference

/**
 * Captures DeleteCookiesSgatIdUsrSedeUseCase as a runtime-readable type argument; the provider
 * creates one per lookup.
 */
class DeleteCookiesSgatIdUsrSedeUseCaseTypeReference : TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>()
