package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase

import org.kodein.di.TypeReference

/**
 * Keeps ReadCookiesWww9UseCase available at runtime as the Kodein binding key.
 */
class ReadCookiesWww9UseCaseTypeRef : TypeReference<ReadCookiesWww9UseCase>()
