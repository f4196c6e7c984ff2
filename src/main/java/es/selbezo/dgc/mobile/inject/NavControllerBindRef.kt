/*
 * Captures the androidx NavController generic type as a Kodein runtime type token.
 */
package es.selbezo.dgc.mobile.inject

import androidx.navigation.NavController

import org.kodein.di.TypeReference

class NavControllerBindRef : TypeReference<NavController>()
