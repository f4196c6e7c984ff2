/*
 * Kodein type token that captures ReferenceLoginViewModel through subclassing, for type-keyed
 * lookups.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import org.kodein.di.TypeReference

class ReferenceLoginFragmentViewModelRef : TypeReference<ReferenceLoginViewModel>()
