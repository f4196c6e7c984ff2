package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase
import org.kodein.di.TypeReference

/**
 * Named subclass keeps ReadCookiesWww6UseCase readable at runtime for Kodein type lookups.
 */
class ReadCookiesWww6UseCaseTypeReference : TypeReference<ReadCookiesWww6UseCase>()
