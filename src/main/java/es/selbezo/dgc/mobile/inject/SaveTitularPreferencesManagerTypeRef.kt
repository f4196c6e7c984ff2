/*
 * Captures PreferencesManager as a runtime token, resolved untagged by ProvideSaveTitularUseCase.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager
import org.kodein.di.TypeReference

internal class SaveTitularPreferencesManagerTypeRef : TypeReference<PreferencesManager>()
