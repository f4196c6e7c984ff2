package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager
import org.kodein.di.TypeReference

/**
 * Named subclass keeps PreferencesManager readable at runtime despite generic erasure.
 */
internal class PreferencesManagerTypeRef: TypeReference<PreferencesManager>()
