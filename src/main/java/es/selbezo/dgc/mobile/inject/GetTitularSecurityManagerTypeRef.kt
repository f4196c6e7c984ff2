/*
 * Captures SecurityManager as a runtime token, third dependency resolved by
 * ProvideGetTitularUseCase.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.SecurityManager
import org.kodein.di.TypeReference

internal class GetTitularSecurityManagerTypeRef : TypeReference<SecurityManager>()
