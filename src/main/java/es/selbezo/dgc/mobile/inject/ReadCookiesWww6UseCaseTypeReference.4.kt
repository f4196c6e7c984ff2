package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase

import org.kodein.di.TypeReference

/**
 * Token for ReadCookiesWww6UseCase; must stay distinct from the Www12 and Www9 readers.
 */
class ReadCookiesWww6UseCaseTypeReference : TypeReference<ReadCookiesWww6UseCase>()
