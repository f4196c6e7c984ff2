/*
 * A TypeReference subclass keeps DeleteCookiesSgatIdUsrSedeUseCase as a reflectable type for
 * Kodein lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase

import org.kodein.di.TypeReference

class DeleteCookiesSgatIdUsrSedeDependency :
    TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>()
