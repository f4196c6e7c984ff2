package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager
import org.kodein.di.TypeReference

/**
 * Named subclass keeps the PreferencesManager type argument readable at runtime despite erasure.
 */
class PreferencesManagerTypeReference : TypeReference<PreferencesManager>()
