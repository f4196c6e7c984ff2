/*
 * Captures the ModalActivityViewModel generic type as a Kodein runtime type token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.modal.ModalActivityViewModel

import org.kodein.di.TypeReference

class ModalActivityViewModelBindRef : TypeReference<ModalActivityViewModel>()
