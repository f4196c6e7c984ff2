package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase

import org.kodein.di.TypeReference

/**
 * type reference for [DeleteCookiesWww9UseCase]
 */
internal class DeleteCookiesWww9UseCaseTypeRef : TypeReference<DeleteCookiesWww9UseCase>()
