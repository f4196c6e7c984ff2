package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager
import org.kodein.di.TypeReference

/**
 * Captures PreferencesManager, the interface type, so lookups must match that exact binding.
 */
internal class PreferencesManagerTypeReference : TypeReference<PreferencesManager>()
