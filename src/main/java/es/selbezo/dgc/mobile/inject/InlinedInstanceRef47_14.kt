/*
 * Kodein TypeReference subclass whose generic superclass keeps GetTitularUseCase's full type after
 * erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase

import org.kodein.di.TypeReference

class InlinedInstanceRef47_14 : TypeReference<GetTitularUseCase>()
