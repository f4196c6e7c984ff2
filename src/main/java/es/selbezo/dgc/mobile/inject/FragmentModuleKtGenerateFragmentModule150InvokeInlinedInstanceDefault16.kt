package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * TypeReference para poder recuperar desde una instancia de Kodein el tipo concreto [ReadCookiesWww12UseCase]
 */
class FragmentModuleKtGenerateFragmentModule150InvokeInlinedInstanceDefault16: TypeReference<ReadCookiesWww12UseCase>() {

}
