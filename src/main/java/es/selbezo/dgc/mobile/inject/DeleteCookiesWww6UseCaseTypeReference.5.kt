package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase

import org.kodein.di.TypeReference

/**
 * Named type token keeping DeleteCookiesWww6UseCase as the lookup key.
 */
internal class DeleteCookiesWww6UseCaseTypeReference : TypeReference<DeleteCookiesWww6UseCase>()
