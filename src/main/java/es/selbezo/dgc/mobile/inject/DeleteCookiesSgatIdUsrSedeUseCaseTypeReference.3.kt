package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import org.kodein.di.TypeReference

/**
 * Type token for DeleteCookiesSgatIdUsrSedeUseCase, kept through its superclass generic argument.
 */
class DeleteCookiesSgatIdUsrSedeUseCaseTypeReference : TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>()
