package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager

import org.kodein.di.TypeReference

/**
 * A concrete subclass lets Kodein read PreferencesManager as the lookup key.
 */
class PreferencesManagerTypeReference : TypeReference<PreferencesManager>()
