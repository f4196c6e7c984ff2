/*
 * A second Kodein type token for MainNavigator, separate from the bind token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.navigation.MainNavigator

import org.kodein.di.TypeReference

class MainNavigatorSingletonRef : TypeReference<MainNavigator>()
