/*
 * A second Kodein type token for SplashNavigator, separate from the bind token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.navigation.SplashNavigator

import org.kodein.di.TypeReference

class SplashNavigatorSingletonRef : TypeReference<SplashNavigator>()
