/*
 * Captures the cookie deletion use case type for Kodein, keeping the generic argument at runtime
 * through the TypeReference subclass.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase

import org.kodein.di.TypeReference

internal class DeleteCookiesSgatIdUsrSedeTypeReference : TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>()
