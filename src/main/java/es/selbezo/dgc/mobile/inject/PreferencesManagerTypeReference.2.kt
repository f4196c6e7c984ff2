package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager

import org.kodein.di.TypeReference

/**
 * A reusable token for PreferencesManager lookups instead of one anonymous object per site.
 */
internal class PreferencesManagerTypeReference : TypeReference<PreferencesManager>()
