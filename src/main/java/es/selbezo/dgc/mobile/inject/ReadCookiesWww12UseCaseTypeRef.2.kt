package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * type reference for [ReadCookiesWww12UseCase]
*/
internal class ReadCookiesWww12UseCaseTypeRef: TypeReference<ReadCookiesWww12UseCase>()
