package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase

import org.kodein.di.TypeReference

/**
 * Inlined Type for binding to Instance() member function
 * return inference and reified inline Type.
 */
class GenerateFragmentModule7InlinedInstanceDefault18 : TypeReference<ApplyHashWithSHAUseCase>() {
}
