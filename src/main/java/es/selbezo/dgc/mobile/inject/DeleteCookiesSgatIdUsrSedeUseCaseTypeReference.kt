/*
 * Subclasses Kodein's TypeReference so DeleteCookiesSgatIdUsrSedeUseCase's full type stays
 * readable at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import org.kodein.di.TypeReference

class DeleteCookiesSgatIdUsrSedeUseCaseTypeReference : TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>()
