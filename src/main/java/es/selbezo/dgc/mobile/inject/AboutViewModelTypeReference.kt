/*
 * Named Kodein type token that keeps AboutViewModel's generic type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.about.AboutViewModel
import org.kodein.di.TypeReference

class AboutViewModelTypeReference :TypeReference<AboutViewModel>()
