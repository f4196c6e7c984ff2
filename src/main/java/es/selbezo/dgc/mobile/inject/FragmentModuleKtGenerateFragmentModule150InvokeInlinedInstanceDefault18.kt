package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase

import org.kodein.di.TypeReference

/**
 * TypeReference para poder recuperar desde una instancia de Kodein el tipo concreto [ApplyHashWithSHAUseCase]
 */
class FragmentModuleKtGenerateFragmentModule150InvokeInlinedInstanceDefault18: TypeReference<ApplyHashWithSHAUseCase>() {

}
