/*
 * Captures SecurityManager as a runtime token, resolved untagged by ProvideSaveCertificadoUseCase.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.SecurityManager
import org.kodein.di.TypeReference

internal class SaveCertificadoSecurityManagerTypeRef : TypeReference<SecurityManager>()
