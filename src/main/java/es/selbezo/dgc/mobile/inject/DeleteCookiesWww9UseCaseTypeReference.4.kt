package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase

import org.kodein.di.TypeReference

/**
 * Captures DeleteCookiesWww9UseCase as a type token, shared as one object instance.
 */
object DeleteCookiesWww9UseCaseTypeReference : TypeReference<DeleteCookiesWww9UseCase>() {}
