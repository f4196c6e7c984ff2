/*
 * Kodein TypeReference subclass whose generic superclass keeps GetPreferencesUseCase's full type
 * after erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase

import org.kodein.di.TypeReference

class InlinedInstanceRef47_1 : TypeReference<GetPreferencesUseCase>()
