package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager
import org.kodein.di.TypeReference

/**
 * Captures PreferencesManager as a reified type token, so Kodein can match its binding.
 */
class PreferencesManagerTypeReference : TypeReference<PreferencesManager>()
