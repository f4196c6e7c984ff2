/*
 * Fixes PreferencesManager as the reified type ValidaPinExportaCarteraUseCaseProvider resolves
 * through Kodein.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager

import org.kodein.di.TypeReference

class ValidaPinExportaCarteraPreferencesManagerType : TypeReference<PreferencesManager>()
