package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase

import org.kodein.di.TypeReference

/**
 * Fixes DeleteCookiesSgatIdUsrSedeUseCase in the superclass signature, where it stays readable
 * despite erasure.
 */
class DeleteCookiesSgatIdUsrSedeUseCaseTypeReference :
    TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>()
