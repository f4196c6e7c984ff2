/*
 * A second Kodein type token for HomeNavigator, separate from the bind token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.navigation.HomeNavigator

import org.kodein.di.TypeReference

class HomeNavigatorSingletonRef : TypeReference<HomeNavigator>()
