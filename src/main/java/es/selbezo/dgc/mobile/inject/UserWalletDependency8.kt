package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase

import org.kodein.di.TypeReference

/**
 * Captures the [DeleteCookiesWww6UseCase] type for a Kodein lookup.
 */
class UserWalletDependency8 :
    TypeReference<DeleteCookiesWww6UseCase>()
