/*
 * TypeReference subclass keeping DbManager's type available at runtime for Kodein.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.TypeReference

internal class GetUsersFromDbUseCaseProviderTypeRef : TypeReference<es.selbezo.dgc.domain.manager.DbManager>()
