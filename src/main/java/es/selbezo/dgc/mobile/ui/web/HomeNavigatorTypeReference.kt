/*
 * Kodein type reference that captures the HomeNavigator type for dependency-injection lookups.
 */
package es.selbezo.dgc.mobile.ui.web

import es.selbezo.dgc.mobile.navigation.HomeNavigator

import org.kodein.di.TypeReference

class HomeNavigatorTypeReference : TypeReference<HomeNavigator>() {}
