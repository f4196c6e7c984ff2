package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase

import org.kodein.di.TypeReference

/**
 * Kodein reads the generic superclass of this class to get its type.
 */
class DeleteCookiesSgatIdUsrSedeUseCaseTypeRef : TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>()
