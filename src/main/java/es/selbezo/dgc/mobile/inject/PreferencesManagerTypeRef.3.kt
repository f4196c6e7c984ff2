package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager

import org.kodein.di.TypeReference

/**
 * Subclassing captures PreferencesManager at runtime, so Kodein can match its binding.
 */
class PreferencesManagerTypeRef : TypeReference<PreferencesManager>()
