/*
 * Captures the SplashNavigator generic type as a Kodein runtime type token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.navigation.SplashNavigator

import org.kodein.di.TypeReference

class SplashNavigatorBindRef : TypeReference<SplashNavigator>()
