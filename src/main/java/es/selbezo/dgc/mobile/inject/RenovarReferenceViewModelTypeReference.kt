/*
 * Named Kodein type token that keeps RenovarReferenceViewModel's generic type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.usermanagement.renovarReference.RenovarReferenceViewModel
import org.kodein.di.TypeReference

class RenovarReferenceViewModelTypeReference: TypeReference<RenovarReferenceViewModel>()
