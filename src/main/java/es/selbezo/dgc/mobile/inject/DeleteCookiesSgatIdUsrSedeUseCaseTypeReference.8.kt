package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase

import org.kodein.di.TypeReference

/**
 * Kodein reads the type argument from this subclass, so DeleteCookiesSgatIdUsrSedeUseCase survives
 * erasure.
 */
class DeleteCookiesSgatIdUsrSedeUseCaseTypeReference :
    TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>()
