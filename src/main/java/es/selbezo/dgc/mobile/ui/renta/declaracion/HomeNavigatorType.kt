/*
 * Kodein type token naming HomeNavigator for injection lookups.
 */
package es.selbezo.dgc.mobile.ui.renta.declaracion

import es.selbezo.dgc.mobile.navigation.HomeNavigator

import org.kodein.di.TypeReference

class HomeNavigatorType: TypeReference<HomeNavigator>()
