package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * Subclassing pins ReadCookiesWww12UseCase as the type argument, so it can be read after erasure.
 */
class ReadCookiesWww12UseCaseTypeRef : TypeReference<ReadCookiesWww12UseCase>()
