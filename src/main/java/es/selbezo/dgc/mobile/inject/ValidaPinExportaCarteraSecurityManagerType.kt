/*
 * Fixes SecurityManager as the reified type ValidaPinExportaCarteraUseCaseProvider resolves
 * through Kodein.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.SecurityManager

import org.kodein.di.TypeReference

class ValidaPinExportaCarteraSecurityManagerType : TypeReference<SecurityManager>()
