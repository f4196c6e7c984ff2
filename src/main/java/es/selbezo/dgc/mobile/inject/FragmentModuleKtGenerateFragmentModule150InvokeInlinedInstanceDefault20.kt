package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase

import org.kodein.di.TypeReference

/**
 * TypeReference para poder recuperar desde una instancia de Kodein el tipo concreto [ObtenerPinUseCase]
 */
class FragmentModuleKtGenerateFragmentModule150InvokeInlinedInstanceDefault20: TypeReference<ObtenerPinUseCase>() {

}
