package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager

import org.kodein.di.TypeReference

/**
 * Type reference for the retrieval of the preferences manager by using the DI library.
 */
class PreferencesManagerTypeReference : TypeReference<PreferencesManager>()
