package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase

import org.kodein.di.TypeReference

/**
 * TypeReference para poder recuperar desde una instancia de Kodein el tipo concreto [SavePreferencesUseCase]
 */
class FragmentModuleKtGenerateFragmentModule150InvokeInlinedInstanceDefault13: TypeReference<SavePreferencesUseCase>() {

}
