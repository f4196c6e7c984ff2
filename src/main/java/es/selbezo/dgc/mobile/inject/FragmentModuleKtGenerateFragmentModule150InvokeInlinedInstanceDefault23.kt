package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase

import org.kodein.di.TypeReference

/**
 * TypeReference para poder recuperar desde una instancia de Kodein el tipo concreto [SaveCookiesWww6UseCase]
 */
class FragmentModuleKtGenerateFragmentModule150InvokeInlinedInstanceDefault23: TypeReference<SaveCookiesWww6UseCase>() {

}
