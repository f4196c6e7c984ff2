/*
 * Captures SecurityManager as a runtime token; ProvideGetCertificadosUseCase resolves it without a
 * tag.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.SecurityManager
import org.kodein.di.TypeReference

internal class GetCertificadosSecurityManagerTypeRef : TypeReference<SecurityManager>()
