/*
 * Captures PreferencesManager as a runtime type token, resolved untagged by
 * ProvideClearTitularUseCase.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager
import org.kodein.di.TypeReference

internal class ClearTitularPreferencesManagerTypeRef : TypeReference<PreferencesManager>()
