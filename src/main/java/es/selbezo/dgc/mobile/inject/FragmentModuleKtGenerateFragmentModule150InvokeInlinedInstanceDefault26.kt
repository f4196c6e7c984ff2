package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase

import org.kodein.di.TypeReference

/**
 * TypeReference para poder recuperar desde una instancia de Kodein el tipo concreto [InicioSesionDebilUseCase]
 */
class FragmentModuleKtGenerateFragmentModule150InvokeInlinedInstanceDefault26: TypeReference<InicioSesionDebilUseCase>() {

}
