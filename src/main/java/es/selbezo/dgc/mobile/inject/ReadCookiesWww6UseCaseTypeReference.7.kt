package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase

import org.kodein.di.TypeReference

/**
 * Token for ReadCookiesWww6UseCase; the type comes from the superclass argument.
 */
class ReadCookiesWww6UseCaseTypeReference : TypeReference<ReadCookiesWww6UseCase>()
