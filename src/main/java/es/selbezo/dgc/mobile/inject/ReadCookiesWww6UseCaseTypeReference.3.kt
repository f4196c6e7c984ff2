package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase
import org.kodein.di.TypeReference

/**
 * Type token for ReadCookiesWww6UseCase, matched through the captured superclass argument.
 */
class ReadCookiesWww6UseCaseTypeReference : TypeReference<ReadCookiesWww6UseCase>()
