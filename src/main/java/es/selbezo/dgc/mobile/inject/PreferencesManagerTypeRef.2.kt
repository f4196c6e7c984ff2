package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager

import org.kodein.di.TypeReference

/**
 * Lets Kodein resolve PreferencesManager by its full type, not erased.
 */
internal class PreferencesManagerTypeRef : TypeReference<PreferencesManager>()
