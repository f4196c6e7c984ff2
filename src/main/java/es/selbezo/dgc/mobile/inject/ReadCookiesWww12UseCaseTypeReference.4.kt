package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * Preserves ReadCookiesWww12UseCase past erasure so TT produces a matching token.
 */
class ReadCookiesWww12UseCaseTypeReference : TypeReference<ReadCookiesWww12UseCase>()
