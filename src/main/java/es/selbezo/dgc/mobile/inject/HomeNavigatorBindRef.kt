/*
 * Captures the HomeNavigator generic type as a Kodein runtime type token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.navigation.HomeNavigator

import org.kodein.di.TypeReference

class HomeNavigatorBindRef : TypeReference<HomeNavigator>()
