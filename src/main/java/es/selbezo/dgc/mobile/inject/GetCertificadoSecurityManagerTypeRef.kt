/*
 * Captures SecurityManager as a runtime token; ProvideGetCertificadoUseCase resolves it without a
 * tag.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.SecurityManager
import org.kodein.di.TypeReference

internal class GetCertificadoSecurityManagerTypeRef : TypeReference<SecurityManager>()
