/*
 * TypeReference subclass that carries DbManager as a runtime type token.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.TypeReference

internal class GetAllNoticesUseCaseProviderTypeRef : TypeReference<es.selbezo.dgc.domain.manager.DbManager>()
