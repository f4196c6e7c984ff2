/*
 * Kodein type reference that captures the WebViewModel type for dependency-injection lookups.
 */
package es.selbezo.dgc.mobile.ui.web

import org.kodein.di.TypeReference

class WebViewModelTypeReference : TypeReference<WebViewModel>() {}
