package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase

import org.kodein.di.TypeReference

/**
 * TypeReference para poder recuperar desde una instancia de Kodein el tipo concreto [GetUserByNifUseCase]
 */
class FragmentModuleKtGenerateFragmentModule150InvokeInlinedInstanceDefault2: TypeReference<GetUserByNifUseCase>() {

}
