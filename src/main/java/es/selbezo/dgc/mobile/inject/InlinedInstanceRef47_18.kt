/*
 * Kodein TypeReference subclass whose generic superclass keeps ApplyHashWithSHAUseCase's full type
 * after erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase

import org.kodein.di.TypeReference

class InlinedInstanceRef47_18 : TypeReference<ApplyHashWithSHAUseCase>()
