package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager

import org.kodein.di.TypeReference

/**
 * Captures PreferencesManager as a full type token that Kodein can look up.
 */
class PreferencesManagerTypeReference : TypeReference<PreferencesManager>()
