package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager

import org.kodein.di.TypeReference

/**
 * TypeReference para poder recuperar desde una instancia de Kodein el tipo concreto [PreferencesManager]
 */
class FragmentModuleKtGenerateFragmentModule150InvokeInlinedInstanceDefault10: TypeReference<PreferencesManager>() {

}
