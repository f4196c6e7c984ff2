package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase

import org.kodein.di.TypeReference

/**
 * Named type token keeping DeleteCookiesSgatIdUsrSedeUseCase as the lookup key.
 */
internal class DeleteCookiesSgatIdUsrSedeUseCaseTypeReference :
  TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>()
