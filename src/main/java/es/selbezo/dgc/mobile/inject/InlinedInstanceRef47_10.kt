/*
 * Kodein TypeReference subclass whose generic superclass keeps PreferencesManager's full type
 * after erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager

import org.kodein.di.TypeReference

class InlinedInstanceRef47_10 : TypeReference<PreferencesManager>()
