/*
 * A second Kodein type token for MainActivityViewModel, separate from the bind token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel

import org.kodein.di.TypeReference

class MainActivityViewModelProviderRef : TypeReference<MainActivityViewModel>()
