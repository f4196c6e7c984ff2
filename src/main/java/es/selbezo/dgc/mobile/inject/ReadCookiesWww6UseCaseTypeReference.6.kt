package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase

import org.kodein.di.TypeReference

/**
 * The subclass keeps ReadCookiesWww6UseCase as the reified argument for Kodein lookups.
 */
class ReadCookiesWww6UseCaseTypeReference: TypeReference<ReadCookiesWww6UseCase>()
