/*
 * Records PreferencesManager as a Kodein type token through the superclass type argument.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager

import org.kodein.di.TypeReference

class PreferencesManagerRef45 : TypeReference<PreferencesManager>()
