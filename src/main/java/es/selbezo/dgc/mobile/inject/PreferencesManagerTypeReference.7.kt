package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager

import org.kodein.di.TypeReference

/**
 * Concrete subclass lets TT() read PreferencesManager despite generic erasure.
 */
class PreferencesManagerTypeReference : TypeReference<PreferencesManager>()
