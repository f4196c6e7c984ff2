package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * Token for ReadCookiesWww12UseCase; Kodein tells it apart from other cookie readers.
 */
class ReadCookiesWww12UseCaseTypeReference : TypeReference<ReadCookiesWww12UseCase>()
