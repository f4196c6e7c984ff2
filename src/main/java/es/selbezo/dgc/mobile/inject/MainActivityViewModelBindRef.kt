/*
 * Captures the MainActivityViewModel generic type as a Kodein runtime type token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel

import org.kodein.di.TypeReference

class MainActivityViewModelBindRef : TypeReference<MainActivityViewModel>()
