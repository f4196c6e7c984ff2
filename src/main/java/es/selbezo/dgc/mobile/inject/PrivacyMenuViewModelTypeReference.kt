/*
 * Named Kodein type token that keeps PrivacyMenuViewModel's generic type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.privacy.PrivacyMenuViewModel
import org.kodein.di.TypeReference

class PrivacyMenuViewModelTypeReference :TypeReference<PrivacyMenuViewModel>()
