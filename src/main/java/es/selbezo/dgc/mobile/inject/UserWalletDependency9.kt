package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * Captures the [DeleteCookiesWww12UseCase] type for a Kodein lookup.
 */
class UserWalletDependency9 :
    TypeReference<DeleteCookiesWww12UseCase>()
