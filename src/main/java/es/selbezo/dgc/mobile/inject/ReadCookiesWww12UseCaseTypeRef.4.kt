package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * Subclassing preserves ReadCookiesWww12UseCase past erasure for the Kodein lookup by type.
 */
internal class ReadCookiesWww12UseCaseTypeRef : TypeReference<ReadCookiesWww12UseCase>()
