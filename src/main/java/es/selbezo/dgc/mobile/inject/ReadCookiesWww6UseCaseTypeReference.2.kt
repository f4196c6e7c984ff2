package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase

import org.kodein.di.TypeReference

/**
 * Type key for ReadCookiesWww6UseCase; one class per type keeps erasure from losing it.
 */
class ReadCookiesWww6UseCaseTypeReference : TypeReference<ReadCookiesWww6UseCase>()
