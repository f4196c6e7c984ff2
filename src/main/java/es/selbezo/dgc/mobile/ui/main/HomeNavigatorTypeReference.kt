/*
 * Subclassing Kodein's TypeReference gives dependency lookups a concrete HomeNavigator type.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.mobile.navigation.HomeNavigator

import org.kodein.di.TypeReference

class HomeNavigatorTypeReference : TypeReference<HomeNavigator>()
