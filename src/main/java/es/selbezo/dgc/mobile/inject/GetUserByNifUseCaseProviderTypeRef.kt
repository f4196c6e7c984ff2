/*
 * TypeReference subclass that records DbManager as a runtime type for lookup.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.TypeReference

internal class GetUserByNifUseCaseProviderTypeRef : TypeReference<es.selbezo.dgc.domain.manager.DbManager>()
