package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * Named type token keeping DeleteCookiesWww12UseCase as the lookup key.
 */
internal class DeleteCookiesWww12UseCaseTypeReference : TypeReference<DeleteCookiesWww12UseCase>()
