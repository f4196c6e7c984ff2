package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * Captures DeleteCookiesWww12UseCase as a type token, shared as one object instance.
 */
object DeleteCookiesWww12UseCaseTypeReference : TypeReference<DeleteCookiesWww12UseCase>() {}
