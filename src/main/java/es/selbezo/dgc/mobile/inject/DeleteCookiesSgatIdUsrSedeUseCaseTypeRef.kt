/*
 * Captures DeleteCookiesSgatIdUsrSedeUseCase as a Kodein type token, keeping the type available at
 * runtime despite erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase

import org.kodein.di.TypeReference

class DeleteCookiesSgatIdUsrSedeUseCaseTypeRef : TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>()
