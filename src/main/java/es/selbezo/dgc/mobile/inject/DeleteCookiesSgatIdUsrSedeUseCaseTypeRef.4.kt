package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import org.kodein.di.TypeReference

/**
 * Subclass records DeleteCookiesSgatIdUsrSedeUseCase as a reified type for Kodein lookups.
 */
class DeleteCookiesSgatIdUsrSedeUseCaseTypeRef : TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>()
