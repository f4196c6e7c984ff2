/*
 * Captures DbManager as a runtime token, first dependency resolved by ProvideGetTitularUseCase.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.DbManager
import org.kodein.di.TypeReference

internal class GetTitularDbManagerTypeRef : TypeReference<DbManager>()
