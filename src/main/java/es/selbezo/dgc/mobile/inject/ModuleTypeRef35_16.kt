/*
 * Captures PreferencesManager as a Kodein TypeReference, keeping its full generic type.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager

import org.kodein.di.TypeReference

class ModuleTypeRef35_16 : TypeReference<PreferencesManager>()
