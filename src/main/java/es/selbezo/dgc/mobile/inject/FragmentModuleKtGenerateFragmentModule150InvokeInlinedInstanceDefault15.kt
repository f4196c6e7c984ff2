package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase

import org.kodein.di.TypeReference

/**
 * TypeReference para poder recuperar desde una instancia de Kodein el tipo concreto [ReadCookiesWww6UseCase]
 */
class FragmentModuleKtGenerateFragmentModule150InvokeInlinedInstanceDefault15: TypeReference<ReadCookiesWww6UseCase>() {

}
