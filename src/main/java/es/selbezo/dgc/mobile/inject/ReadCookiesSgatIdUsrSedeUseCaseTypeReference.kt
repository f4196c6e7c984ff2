/*
 * Preserves the ReadCookiesSgatIdUsrSedeUseCase type from the cookiesmanagement package for Kodein
 * type tokens.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesSgatIdUsrSedeUseCase
import org.kodein.di.TypeReference

class ReadCookiesSgatIdUsrSedeUseCaseTypeReference : TypeReference<ReadCookiesSgatIdUsrSedeUseCase>()
