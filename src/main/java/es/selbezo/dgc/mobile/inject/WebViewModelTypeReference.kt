/*
 * Named Kodein type token that keeps WebViewModel's generic type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.web.WebViewModel
import org.kodein.di.TypeReference

class WebViewModelTypeReference :TypeReference<WebViewModel>()
