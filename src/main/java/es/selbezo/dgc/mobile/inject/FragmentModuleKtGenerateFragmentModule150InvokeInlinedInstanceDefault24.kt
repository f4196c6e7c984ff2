package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * TypeReference para poder recuperar desde una instancia de Kodein el tipo concreto [SaveCookiesWww12UseCase]
 */
class FragmentModuleKtGenerateFragmentModule150InvokeInlinedInstanceDefault24: TypeReference<SaveCookiesWww12UseCase>() {

}
