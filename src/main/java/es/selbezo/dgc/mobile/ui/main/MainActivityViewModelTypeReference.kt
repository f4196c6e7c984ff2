/*
 * Subclassing Kodein's TypeReference gives dependency lookups a concrete MainActivityViewModel
 * type.
 */
package es.selbezo.dgc.mobile.ui.main

import org.kodein.di.TypeReference

class MainActivityViewModelTypeReference : TypeReference<MainActivityViewModel>()
