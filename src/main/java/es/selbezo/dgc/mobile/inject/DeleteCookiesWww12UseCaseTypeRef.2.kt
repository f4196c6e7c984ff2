package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * type reference for [DeleteCookiesWww12UseCase]
 */
internal class DeleteCookiesWww12UseCaseTypeRef : TypeReference<DeleteCookiesWww12UseCase>()
