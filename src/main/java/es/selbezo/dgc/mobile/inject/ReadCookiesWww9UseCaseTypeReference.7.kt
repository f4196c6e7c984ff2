package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase

import org.kodein.di.TypeReference

/**
 * Type token for ReadCookiesWww9UseCase; distinct from the Www6 and Www12 tokens.
 */
class ReadCookiesWww9UseCaseTypeReference : TypeReference<ReadCookiesWww9UseCase>()
