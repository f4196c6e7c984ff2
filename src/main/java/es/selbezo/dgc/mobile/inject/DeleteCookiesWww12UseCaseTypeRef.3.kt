package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * A named subclass keeps the type argument after erasure, for Kodein lookup.
 */
class DeleteCookiesWww12UseCaseTypeRef : TypeReference<DeleteCookiesWww12UseCase>()
