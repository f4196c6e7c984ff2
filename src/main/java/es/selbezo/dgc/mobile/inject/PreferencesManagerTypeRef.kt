/*
 * Kodein recovers PreferencesManager from this class's generic superclass when resolving bindings.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager
import org.kodein.di.TypeReference

class PreferencesManagerTypeRef : TypeReference<PreferencesManager>()
