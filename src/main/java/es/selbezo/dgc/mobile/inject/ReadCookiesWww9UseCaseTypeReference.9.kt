package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase

import org.kodein.di.TypeReference

/**
 * This subclass keeps ReadCookiesWww9UseCase recoverable at runtime despite JVM type erasure.
 */
class ReadCookiesWww9UseCaseTypeReference : TypeReference<ReadCookiesWww9UseCase>()
