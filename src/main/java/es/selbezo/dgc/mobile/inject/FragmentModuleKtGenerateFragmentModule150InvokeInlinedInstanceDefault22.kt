package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase

import org.kodein.di.TypeReference

/**
 * TypeReference para poder recuperar desde una instancia de Kodein el tipo concreto [AutenticaDniNieContrasteUseCase]
 */
class FragmentModuleKtGenerateFragmentModule150InvokeInlinedInstanceDefault22: TypeReference<AutenticaDniNieContrasteUseCase>() {

}
