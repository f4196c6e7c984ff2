package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase

import org.kodein.di.TypeReference

/**
 * Type token for ReadCookiesWww6UseCase; distinct from the Www9 and Www12 readers.
 */
class ReadCookiesWww6UseCaseTypeReference : TypeReference<ReadCookiesWww6UseCase>()
