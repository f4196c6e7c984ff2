/*
 * Named Kodein type token that keeps AjustesViewModel's generic type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.ajustes.AjustesViewModel
import org.kodein.di.TypeReference

class AjustesViewModelTypeReference :TypeReference<AjustesViewModel>()
