package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase

import org.kodein.di.TypeReference

/**
 * TypeReference para poder recuperar desde una instancia de Kodein el tipo concreto [GetBrowserLoggedUrlUseCase]
 */
class FragmentModuleKtGenerateFragmentModule150InvokeInlinedInstanceDefault17: TypeReference<GetBrowserLoggedUrlUseCase>() {

}
