package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase

import org.kodein.di.TypeReference

/**
 * type reference for [DeleteCookiesWww6UseCase]
 */
internal class DeleteCookiesWww6UseCaseTypeRef : TypeReference<DeleteCookiesWww6UseCase>()
