/*
 * Kodein type token for MainActivityViewModel, captured by subclassing TypeReference.
 */
package es.selbezo.dgc.mobile.base

import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import org.kodein.di.TypeReference

class MainActivityViewModelTypeReference() : TypeReference<MainActivityViewModel>() {
}
