package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import org.kodein.di.TypeReference

/**
 * Type token for ReadCookiesWww9UseCase, kept through the TypeReference superclass argument.
 */
class ReadCookiesWww9UseCaseTypeReference : TypeReference<ReadCookiesWww9UseCase>()
