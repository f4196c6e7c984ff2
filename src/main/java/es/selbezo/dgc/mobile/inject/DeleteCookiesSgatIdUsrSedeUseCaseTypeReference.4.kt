package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import org.kodein.di.TypeReference

/**
 * Captures DeleteCookiesSgatIdUsrSedeUseCase so TT can build its full type token.
 */
internal class DeleteCookiesSgatIdUsrSedeUseCaseTypeReference : TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>()
