/*
 * Kodein TypeReference subclass whose generic superclass keeps SavePreferencesUseCase's full type
 * after erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase

import org.kodein.di.TypeReference

class InlinedInstanceRef47_13 : TypeReference<SavePreferencesUseCase>()
