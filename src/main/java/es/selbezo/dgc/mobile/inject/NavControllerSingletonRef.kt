/*
 * A second Kodein type token for NavController, separate from the bind token.
 */
package es.selbezo.dgc.mobile.inject

import androidx.navigation.NavController

import org.kodein.di.TypeReference

class NavControllerSingletonRef : TypeReference<NavController>()
