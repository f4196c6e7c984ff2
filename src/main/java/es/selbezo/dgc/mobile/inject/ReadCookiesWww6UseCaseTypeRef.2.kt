package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase

import org.kodein.di.TypeReference

/**
 * Keeps ReadCookiesWww6UseCase visible at runtime for Kodein lookups, despite erasure.
 */
class ReadCookiesWww6UseCaseTypeRef : TypeReference<ReadCookiesWww6UseCase>()
