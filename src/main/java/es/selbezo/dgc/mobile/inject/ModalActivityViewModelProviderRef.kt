/*
 * A second Kodein type token for ModalActivityViewModel, separate from the bind token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.modal.ModalActivityViewModel

import org.kodein.di.TypeReference

class ModalActivityViewModelProviderRef : TypeReference<ModalActivityViewModel>()
