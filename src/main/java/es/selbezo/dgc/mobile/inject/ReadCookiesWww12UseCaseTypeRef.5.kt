package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * Subclass fixes ReadCookiesWww12UseCase as the type argument Kodein resolves.
 */
class ReadCookiesWww12UseCaseTypeRef : TypeReference<ReadCookiesWww12UseCase>()
