/*
 * Kodein TypeReference subclass that keeps PreferencesManager as a runtime-readable type.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager
import org.kodein.di.TypeReference

@Suppress("ClassName")
class PreferencesManagerRef : TypeReference<PreferencesManager>()
