/*
 * Kodein type token naming DeclaracionPendingSubmittedViewModel for injection lookups.
 */
package es.selbezo.dgc.mobile.ui.renta.declaracion

import org.kodein.di.TypeReference

class DeclaracionPendingSubmittedViewModelType: TypeReference<DeclaracionPendingSubmittedViewModel>()
