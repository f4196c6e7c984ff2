package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase
import org.kodein.di.TypeReference

/**
 * Captures ReadCookiesWww12UseCase so its binding resolves despite generic type erasure.
 */
class ReadCookiesWww12UseCaseTypeReference : TypeReference<ReadCookiesWww12UseCase>()
