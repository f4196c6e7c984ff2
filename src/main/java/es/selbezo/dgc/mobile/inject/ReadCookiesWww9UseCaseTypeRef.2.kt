package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase

import org.kodein.di.TypeReference

/**
 * type reference for [ReadCookiesWww9UseCase]
*/
internal class ReadCookiesWww9UseCaseTypeRef: TypeReference<ReadCookiesWww9UseCase>()
