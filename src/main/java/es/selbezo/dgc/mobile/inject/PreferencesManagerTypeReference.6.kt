package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager

import org.kodein.di.TypeReference

/**
 * The type is read from this generic superclass, so it must stay PreferencesManager.
 */
class PreferencesManagerTypeReference : TypeReference<PreferencesManager>()
