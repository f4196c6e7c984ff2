package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import org.kodein.di.TypeReference

/**
 * Captures ReadCookiesWww9UseCase as a reified type for TT-based lookup.
 */
internal class ReadCookiesWww9UseCaseTypeReference : TypeReference<ReadCookiesWww9UseCase>()
