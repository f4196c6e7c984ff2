/*
 * Captures the MainNavigator generic type as a Kodein runtime type token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.navigation.MainNavigator

import org.kodein.di.TypeReference

class MainNavigatorBindRef : TypeReference<MainNavigator>()
