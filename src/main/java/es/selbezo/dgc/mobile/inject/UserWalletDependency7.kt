package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase

import org.kodein.di.TypeReference

/**
 * Captures the [DeleteCookiesWww9UseCase] type for a Kodein lookup.
 */
class UserWalletDependency7 :
    TypeReference<DeleteCookiesWww9UseCase>()
